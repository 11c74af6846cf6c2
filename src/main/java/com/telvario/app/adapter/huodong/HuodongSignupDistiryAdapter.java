/*
 * Lists activity records the user signed up for, showing start time, type name, title and address
 * on each row. A wine-select icon appears only for wine activities. The list comes from the list
 * constructor or setData and is read by position on each bind. The icon and the whole row report
 * taps to one listener as the bound position plus a code: 1 for the icon, 2 for the row. That
 * listener must be set before a row is tapped.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.huodong.HuodongHistoryListBean;

import java.util.ArrayList;
import java.util.List;

public class HuodongSignupDistiryAdapter extends RecyclerView.Adapter<HuodongSignupDistiryAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before data arrives. setData and the list constructor
     * store the caller's list itself.
     */
    private List<HuodongHistoryListBean.DataObject.listObject.recordsList> data = new ArrayList<>();
    /**
     * Holds only the record of the latest bind. The tap handlers use the captured position
     * instead.
     */
    private HuodongHistoryListBean.DataObject.listObject.recordsList record;
    private Context context;

    public HuodongSignupDistiryAdapter() {
    }

    public HuodongSignupDistiryAdapter(Context context) {
        this.context = context;

    }

    public HuodongSignupDistiryAdapter(List<HuodongHistoryListBean.DataObject.listObject.recordsList> data) {
        this.data = data;
    }


    /**
     * The single receiver for both tap targets. It stays null until setOnItemClickListener is
     * called.
     */
    private HuodongSignupDistiryAdapter.OnItemClickListener onItemClickListener;

    public HuodongSignupDistiryAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(HuodongSignupDistiryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        /**
         * onItemClickState is 1 for the wine-select icon and 2 for the row layout.
         */
        void onItemClick(int position ,int onItemClickState );
    }

    /**
     * Swaps the list reference and redraws nothing, so the caller must notify the adapter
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
        // Ids are positions, so an id names a slot rather than a record.
        return position;
    }

    @Override
    public void onBindViewHolder(HuodongSignupDistiryAdapter.ViewHolder holder, final int position) {
        record = data.get(position);

        // Only the time line gets a label; the other three fields show the raw record values.
        holder.huoodng_advisory_time.setText("活动时间："+record.getBegin_time());
        holder.huoodng_advisory_product_name.setText(record.getType_name());
        holder.huoodng_advisory_project_name.setText(record.getTitle());
        holder.huoodng_advisory_address.setText(record.getAddress());

        // The wine-select icon is hidden for non-wine activities and shown again when a recycled
        // row is bound to a wine activity.
        if(!record.isIs_wine_activity()){
            holder.huoodng_advisory_wine_select.setVisibility(View.GONE);
        } else {
            holder.huoodng_advisory_wine_select.setVisibility(View.VISIBLE);
        }

        // The handler is set on every row, including rows where the icon is hidden. A GONE view
        // receives no taps, so only wine activities can send code 1.
        holder.huoodng_advisory_wine_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound.
                onItemClickListener.onItemClick(position ,1);
            }
        });
        holder.huoodng_advisory_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the row layout reports code 2 for the same position.
                onItemClickListener.onItemClick(position ,2);
            }
        });
    }

    @Override
    public HuodongSignupDistiryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row itself.
        View view = View.inflate(parent.getContext(), R.layout.adapter_huodong_signup_distory, null);

        return new HuodongSignupDistiryAdapter.ViewHolder(view);
    }

    /**
     * Finds the row's views once per holder, so each bind only sets their values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView huoodng_advisory_time;
        private TextView huoodng_advisory_product_name;
        private TextView huoodng_advisory_project_name;
        private TextView huoodng_advisory_address;
        private TextView huoodng_advisory_view;
        private Button huoodng_advisory_attributes;
        private LinearLayout huoodng_advisory_ll;
        private ImageView huoodng_advisory_wine_select;

        public ViewHolder(View view) {
            super(view);
            huoodng_advisory_time = (TextView)view.findViewById(R.id.huoodng_advisory_time);
            huoodng_advisory_product_name = view.findViewById(R.id.huoodng_advisory_product_name);
            huoodng_advisory_project_name = (TextView) view.findViewById(R.id.huoodng_advisory_project_name);
            huoodng_advisory_address = view.findViewById(R.id.huoodng_advisory_address);
            huoodng_advisory_view = view.findViewById(R.id.huoodng_advisory_view);
            huoodng_advisory_attributes = view.findViewById(R.id.huoodng_advisory_attributes);
            huoodng_advisory_ll = view.findViewById(R.id.huoodng_advisory_ll);
            huoodng_advisory_wine_select = view.findViewById(R.id.huoodng_advisory_wine_select);
        }
    }
}
