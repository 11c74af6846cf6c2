/*
 * Binds a list of activity records into rows that show title, address, start time and sign-up
 * count. Each record's sign-in state and status set the row's action text and cancel marker. The
 * list comes from the list constructor or setData and is read by position on each bind. Taps go to
 * one listener as the bound position plus a code: 1 for the action text, 2 for the view text. That
 * listener must be set before any row is tapped.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.huodong.HuodongHistoryListBean;

import java.util.ArrayList;
import java.util.List;

public class HuodongPendingAdapter extends RecyclerView.Adapter<HuodongPendingAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before data arrives. setData and the list constructor
     * store the caller's list itself, not a copy.
     */
    private List<HuodongHistoryListBean.DataObject.listObject.recordsList> data = new ArrayList<>();
    /**
     * Holds only the record of the latest bind. The click listeners do not read it; they use the
     * position captured at bind time.
     */
    private HuodongHistoryListBean.DataObject.listObject.recordsList record;
    private Context context;

    public HuodongPendingAdapter() {
    }

    public HuodongPendingAdapter(Context context) {
        this.context = context;

    }

    public HuodongPendingAdapter(List<HuodongHistoryListBean.DataObject.listObject.recordsList> data) {
        this.data = data;
    }


    /**
     * The single receiver for both kinds of row tap. It stays null until setOnItemClickListener is
     * called.
     */
    private HuodongPendingAdapter.OnItemClickListener onItemClickListener;

    public HuodongPendingAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(HuodongPendingAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        /**
         * position is the adapter position when the row was bound. onItemClickState is 1 for the
         * action text and 2 for the view text.
         */
        void onItemClick(int position, int onItemClickState );
    }

    /**
     * Only swaps the list reference and redraws nothing, so the caller must notify the adapter
     * afterwards. The list must not be null, because getItemCount calls isEmpty on it.
     */
    public void setData(List<HuodongHistoryListBean.DataObject.listObject.recordsList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Gives the same result as data.size(); an empty list yields 0 on either branch.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows a slot rather than a record when
        // items are inserted, removed or moved.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        record = data.get(position);

        holder.huodong_pend_name.setText(record.getTitle());
        // The address, time and count lines each put a fixed Chinese label before the record's
        // value.
        holder.huodong_pend_address.setText("地址："+record.getAddress());
        holder.huodong_pend_time.setText("时间："+record.getBegin_time());
        holder.huodong_pend_num.setText("已报名：" +record.getSign_count());
        // Row text by record state: not signed in shows "到场签到" and "扫描二维码". Signed in to a wine
        // activity shows "已选酒" once at least one wine is selected, else "参与活动". Signed in to any
        // other activity hides the action. A reused row first shows it again.
        holder.huodong_pend_zxing.setVisibility(View.VISIBLE);
        if (record.isHas_sign_in()){
            if (record.isIs_wine_activity()){
                if (record.getSelected_wine_count()>0){
                    holder.huodong_pend_type.setText("您已签到");
                    holder.huodong_pend_zxing.setText("已选酒");
                }else {
                    holder.huodong_pend_type.setText("您已签到");
                    holder.huodong_pend_zxing.setText("参与活动");
                }
            }else {
                holder.huodong_pend_type.setText("您已签到");
                holder.huodong_pend_zxing.setVisibility(View.GONE);
            }
        }else {
            holder.huodong_pend_type.setText("到场签到");
            holder.huodong_pend_zxing.setText("扫描二维码");
        }
        // Logs the status at error level under the tag Constraints on every bind.
        Log.e("Constraints", "onBindViewHolder: "+record.getStatus() );

        // Status 2 shows both the cancel image and the cancel text. Any other status hides both,
        // which also clears them from a row reused after a status-2 record.
        if(2 == record.getStatus()){
            holder.img_huodong_pend_cancle.setVisibility(View.VISIBLE);
            holder.tv_huodong_pend_cancle.setVisibility(View.VISIBLE);
            holder.tv_huodong_pend_cancle.setClickable(true);
        }else {
            holder.img_huodong_pend_cancle.setVisibility(View.GONE);
            holder.tv_huodong_pend_cancle.setVisibility(View.GONE);
        }

        holder.huodong_pend_zxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports code 1 with the position captured when this row was bound.
                onItemClickListener.onItemClick(position ,1);
            }
        });
        holder.huodong_pend_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports code 2 for the same position, so one listener can tell the two tap
                // targets apart.
                onItemClickListener.onItemClick(position ,2);
            }
        });

    }

    @Override
    public HuodongPendingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row itself.
        View view=View.inflate(  parent.getContext(), R.layout.adapter_huodong_pending, null );
        return new HuodongPendingAdapter.ViewHolder( view );
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets values on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView huodong_pend_name;
        private TextView huodong_pend_address;
        private TextView huodong_pend_time;
        private TextView huodong_pend_num;
        private TextView huodong_pend_zxing;
        private TextView huodong_pend_view;
        private TextView huodong_pend_type;
        private ImageView img_huodong_pend_cancle;
        private TextView tv_huodong_pend_cancle;

        private RelativeLayout rl;

        public ViewHolder(View view) {
            super( view );
            huodong_pend_name = view.findViewById( R.id.huodong_pend_name );
            huodong_pend_address = view.findViewById( R.id.huodong_pend_address );
            huodong_pend_time = view.findViewById( R.id.huodong_pend_time );
            huodong_pend_num = view.findViewById( R.id.huodong_pend_num );
            huodong_pend_zxing = view.findViewById( R.id.huodong_pend_zxing );
            huodong_pend_view = view.findViewById( R.id.huodong_pend_view );
            huodong_pend_type = view.findViewById( R.id.huodong_pend_type );
            img_huodong_pend_cancle = view.findViewById( R.id.img_huodong_pend_cancle );
            tv_huodong_pend_cancle = view.findViewById( R.id.tv_huodong_pend_cancle );
            rl = view.findViewById( R.id.rl );
        }
    }
}
