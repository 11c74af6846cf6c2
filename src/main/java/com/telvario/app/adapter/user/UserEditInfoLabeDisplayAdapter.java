/*
 * Shows label entries as chips in a RecyclerView, each with its value text and a delete icon. The
 * constructor's type picks the mode: with type 2 every chip shows the delete icon and a tap on its
 * layout reports the position to the registered OnItemClickListener, while any other type hides
 * the icon and sets no click. Data comes either from the list constructor or from setData, which
 * swaps the reference without notifying.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.LabelListBean;

import java.util.List;

public class UserEditInfoLabeDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LabelListBean.dataObject.LabelList.childrenList> list;
    private String childrenList;
    private static final String TAG = "UserInfoLabeAdapter";
    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, which the list constructor leaves unchanged, so an adapter built that way
     * shows no delete icons and takes no taps.
     */
    private int type = 0 ;

    /**
     * Leaves the list null, so setData must run before the RecyclerView asks for getItemCount.
     */
    public UserEditInfoLabeDisplayAdapter(Context context,int type) {
        this.context = context;
        this.type = type;
    }
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List< LabelListBean.dataObject.LabelList.childrenList> dataList) {
        list= dataList;

    }

    /**
     * Receives the tapped chip's position; the adapter does not remove the item itself, so the
     * listener must change the list and notify.
     */
    public interface OnItemClickListener { void onItemClick(int position); }

    public UserEditInfoLabeDisplayAdapter(Context context, List<LabelListBean.dataObject.LabelList.childrenList> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,
        int viewType){
            RecyclerView.ViewHolder holder = null;
            View view;
            LayoutInflater from = LayoutInflater.from(context);
            // Inflating against the parent with attachToRoot false keeps the layout's own size
            // parameters while leaving attachment to the RecyclerView.
            view = from.inflate(R.layout.adapter_user_info_labe, parent, false);

            holder = new ViewHolder(view);
            return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LabelListBean.dataObject.LabelList.childrenList childrenList = list.get(position);
        Log.e(TAG, "onBindViewHolder: "+ this.childrenList );
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.adapter_lable.setText(childrenList.getDic_value());
        if (type==2){
            viewHolder.adapter_lable_delete.setVisibility(View.VISIBLE);
            // The position is captured at bind time, so the report carries the index the chip had
            // when it was last bound.
            viewHolder.adapter_lable_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);

                }
            });
        }else {
            viewHolder.adapter_lable_delete.setVisibility(View.GONE);
        }


    }
        public static class ViewHolder extends RecyclerView.ViewHolder {
            private TextView adapter_lable;
            private ImageView adapter_lable_delete;
            private RelativeLayout adapter_lable_ll;
            public ViewHolder( View view) {
                super(view);
                adapter_lable=view.findViewById(R.id.adapter_lable);
                adapter_lable_delete=view.findViewById(R.id.adapter_lable_delete);
                adapter_lable_ll=view.findViewById(R.id.adapter_lable_ll);
            }
        }
}
