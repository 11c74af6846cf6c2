/*
 * Shows a list of label strings in a RecyclerView, one inflated adapter_user_info_labe row per
 * string. The list comes from the list constructor or from setData, and getItemCount reads it
 * directly, so it has to be set before the RecyclerView asks for items. The type set by the int
 * constructor decides whether rows show a delete icon and report taps: only type 2 does, through
 * the OnItemClickListener given to setOnItemClickListener.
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

import java.util.List;

public class UserInfoLabeDisplayAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG="UserInfoLabeAdapter";
    private Context context;
    private List<String> list;
    private String labelText;
    /**
     * Row mode. It stays 0 unless the int constructor sets it, and only the value 2 turns on the
     * delete icon and tap handling.
     */
    private int type=0;
    private OnItemClickListener onItemClickListener;

    public UserInfoLabeDisplayAdapter(Context context,int type) {
        this.context = context;
        this.type=type;
    }

    public UserInfoLabeDisplayAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener{
        public void onItemClick(int position);
    }


    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller has to call
     * notifyDataSetChanged to redraw.
     */
    public void setData(List<String> list){
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_user_info_labe, viewGroup, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        // labelText is a field, so after a pass of binds it holds only the label bound last.
        labelText = list.get(position);
        Log.e(TAG,"onBindViewHolder: "+labelText);
        ViewHolder holder= (ViewHolder) baseHolder;
        holder.adapter_lable.setText(labelText);
        // With type 2 the delete icon is shown and the whole row becomes tappable. With any other
        // type the icon is hidden and no click listener is set here.
        if (type==2){
            holder.adapter_lable_delete.setVisibility(View.VISIBLE);
            // The listener captures the position from this bind, so a tap reports the index this
            // holder was last bound to.
            holder.adapter_lable_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }else {
            holder.adapter_lable_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the label text, delete icon and row container once per inflated view, so binding
     * does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView adapter_lable;
        private ImageView adapter_lable_delete;
        private RelativeLayout adapter_lable_ll;
        public ViewHolder(View itemView) {
            super(itemView);
            adapter_lable= (TextView) itemView.findViewById(R.id.adapter_lable);
            adapter_lable_delete= (ImageView) itemView.findViewById(R.id.adapter_lable_delete);
            adapter_lable_ll= (RelativeLayout) itemView.findViewById(R.id.adapter_lable_ll);

        }
    }
}
