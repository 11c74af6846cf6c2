/*
 * Shows label entries as toggleable chips in a RecyclerView, keeping the selected state on each
 * entry object rather than in the adapter. onBindViewHolder paints a chip with the selected colour
 * and background or the unselected ones according to the entry's flag. A tap reports the position
 * to the OnItemClickListener, then flips the entry's flag and repaints that chip at once. Because
 * the flag lives on the entries, selection survives rebinding and is visible to anyone holding the
 * same list.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.LabelListBean;

import java.util.List;

public class UserInfoLabeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LabelListBean.dataObject.LabelList.childrenList> list;
    /**
     * Reassigned on every bind and every tap; the click listener reads the entry fresh from
     * list.get(position) rather than relying on this field, which by then may hold another row's
     * entry.
     */
    private LabelListBean.dataObject.LabelList.childrenList childrenList;
    private static final String TAG = "UserInfoLabeAdapter";
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<LabelListBean.dataObject.LabelList.childrenList> dataList) {
        list= dataList;
    }

    public interface OnItemClickListener { void onItemClick(int position); }

    /**
     * The list must not be null because getItemCount calls size on it; setData later swaps it
     * without notifying.
     */
    public UserInfoLabeAdapter(Context context, List<LabelListBean.dataObject.LabelList.childrenList> list) {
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
            view = from.inflate(R.layout.adapter_user_info_labe, parent, false);

            holder = new ViewHolder(view);
            return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        childrenList = list.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.adapter_lable.setText(childrenList.getDic_value());
        // Both branches set colour and background, since a recycled ViewHolder may still show the
        // other state.
        if (childrenList.isSelect()) {
            viewHolder.adapter_lable.setTextColor(Color.parseColor("#FE3600"));
            viewHolder.adapter_lable.setBackgroundResource(R.drawable.shape_user_info_labe_select);
        } else {
            viewHolder.adapter_lable.setTextColor(Color.parseColor("#666666"));
            viewHolder.adapter_lable.setBackgroundResource(R.drawable.shape_user_info_labe_unselect);
        }
        viewHolder.adapter_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childrenList = list.get(position);
                // The listener runs before the flag flips, so it sees the state from before this
                // tap: for an unselected entry it reads false, and the chip then turns selected.
                onItemClickListener.onItemClick(position);
                childrenList.setSelect(!childrenList.isSelect());
                if (childrenList.isSelect()) {
                    viewHolder.adapter_lable.setTextColor(Color.parseColor("#FE3600"));
                    viewHolder.adapter_lable.setBackgroundResource(R.drawable.shape_user_info_labe_select);
                } else {
                    viewHolder.adapter_lable.setTextColor(Color.parseColor("#666666"));
                    viewHolder.adapter_lable.setBackgroundResource(R.drawable.shape_user_info_labe_unselect);
                }
            }
        });

    }
        public static class ViewHolder extends RecyclerView.ViewHolder {
         public TextView adapter_lable;
            private ImageView adapter_lable_delete;

            public ViewHolder( View view) {
                super(view);
                adapter_lable=view.findViewById(R.id.adapter_lable);
                adapter_lable_delete=view.findViewById(R.id.adapter_lable_delete);
            }
        }
}
