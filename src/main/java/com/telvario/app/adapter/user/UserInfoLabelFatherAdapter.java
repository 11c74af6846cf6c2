/*
 * Builds one row per label group: a title from the group's dic_value and, when the group has
 * children, a nested four-column staggered grid of those children backed by a new
 * UserInfoLabeAdapter. Tapping a child changes the static selection list
 * EditUserLabelActivity.selectlabelList. The child is removed when its isSelect is true and added
 * when it is false, and then the activity's userInfoLabeDisplayAdapter is told to redraw. The
 * group list is held by reference from the constructor or setData, and the click handlers read it
 * again at tap time.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.activity.user.EditUserLabelActivity;
import com.telvario.app.ben.LabelListBean;

import java.util.List;

public class UserInfoLabelFatherAdapter extends BaseAdapter {

    private Context context;
    private List<LabelListBean.dataObject.LabelList> labelList;
    /**
     * Holds whichever row adapter was built last, because each getView call that finds children
     * overwrites it.
     */
    public UserInfoLabeAdapter userInfoLabeAdapter;

    public UserInfoLabelFatherAdapter(Context context, List<LabelListBean.dataObject.LabelList> labelList) {
        this.labelList = labelList;
        this.context=context;
    }

    /**
     * Replaces the group list and context but does not call notifyDataSetChanged.
     */
    public void setData(List<LabelListBean.dataObject.LabelList> labelList,Context context){
        this.labelList=labelList;
        this.context=context;
    }

    @Override
    public int getCount() {
        // Both branches give the same count, and an empty list yields 0 rows.
        return labelList.isEmpty()?0:labelList.size();
    }

    @Override
    public Object getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,  ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is not reused, so each call also
        // builds a fresh nested grid and adapter.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_user_info_labe_father, null);
        Holder holder = new Holder();
        holder.edit_user_label = (TextView) view.findViewById(R.id.edit_user_label);
        holder.recycleView_label = (RecyclerView) view.findViewById(R.id.recycleView_label);
        holder.edit_user_label.setText(labelList.get(position).getDic_value());
        // A group whose children list is null or empty keeps only its title, with a grid that has
        // no adapter.
        if (labelList.get(position).getChildren()!=null&&!labelList.get(position).getChildren().isEmpty()){
            labelList.get(position).getChildren();
            // Four spans, vertical: children flow four to a line, so 10 children take three lines
            // of 4, 4 and 2.
            StaggeredGridLayoutManager mLayoutManager=new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);
            holder.recycleView_label.setLayoutManager(mLayoutManager);
            userInfoLabeAdapter = new UserInfoLabeAdapter(context,labelList.get(position).getChildren());
            holder.recycleView_label.setAdapter(userInfoLabeAdapter);
            // keep the adapter of this row; the field is replaced for every row
            final UserInfoLabeAdapter rowAdapter = userInfoLabeAdapter;
            rowAdapter.setOnItemClickListener(new UserInfoLabeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int childPosition) {

                    // The child's isSelect flag, as it stands at tap time, decides between removal
                    // and addition.
                    if (labelList.get(position).getChildren().get(childPosition).isSelect()){
                        EditUserLabelActivity.selectlabelList.remove(labelList.get(position).getChildren().get(childPosition));
                        EditUserLabelActivity.userInfoLabeDisplayAdapter.notifyDataSetChanged();
                    }else {
                        EditUserLabelActivity.selectlabelList.add(labelList.get(position).getChildren().get(childPosition));
                        rowAdapter.setData(labelList.get(position).getChildren());
                        EditUserLabelActivity.userInfoLabeDisplayAdapter.notifyDataSetChanged();
                        rowAdapter.setData(labelList.get(position).getChildren());
                    }
                }
            });

        }
        return view;
    }

    /**
     * Plain holder for one row's views. It is built on each call and not stored as the view's tag.
     */
    private class Holder {
        private TextView edit_user_label;
        private RecyclerView recycleView_label;
        private View new_home_databuttom;
    }
}
