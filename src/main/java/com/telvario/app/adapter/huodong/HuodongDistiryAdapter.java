/*
 * Binds past-activity records to rows. Each bind writes the begin time after the 活动时间： prefix,
 * then the type name, title and address, hides the wine-select icon and sets a row click listener
 * that reports the bound position. The list starts empty, and setData keeps the caller's list by
 * reference without notifying, so the caller refreshes the view.
 */
package com.telvario.app.adapter.huodong;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.huodong.HuodongHistoryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of past (completed) activities; a row tap reports its position.
 */
public class HuodongDistiryAdapter extends RecyclerView.Adapter<HuodongDistiryAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before the first setData.
     */
    private List<HuodongHistoryListBean.DataObject.listObject.recordsList> data = new ArrayList<>();

    /**
     * Set only after the first response, so it may still be null when a row is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public HuodongDistiryAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * No notify call happens here; after replacing the list the caller must call
     * notifyDataSetChanged or a finer notify.
     */
    public void setData(List<HuodongHistoryListBean.DataObject.listObject.recordsList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HuodongHistoryListBean.DataObject.listObject.recordsList record = data.get(position);
        // String concatenation turns a null begin_time into the text null after the prefix.
        holder.huoodng_advisory_time.setText("活动时间：" + record.getBegin_time());
        holder.huoodng_advisory_product_name.setText(record.getType_name());
        holder.huoodng_advisory_project_name.setText(record.getTitle());
        holder.huoodng_advisory_address.setText(record.getAddress());
        // Past activities offer no wine selection.
        holder.huoodng_advisory_wine_select.setVisibility(View.GONE);
        // Set on every bind, together with GONE above, so a recycled row keeps neither an old
        // listener nor a visible icon; the captured position is the one bound now.
        holder.huoodng_advisory_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_huodong_signup_distory, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView huoodng_advisory_time;
        private TextView huoodng_advisory_product_name;
        private TextView huoodng_advisory_project_name;
        private TextView huoodng_advisory_address;
        private LinearLayout huoodng_advisory_ll;
        private ImageView huoodng_advisory_wine_select;

        /**
         * Each child view is looked up once per inflated row, and binds reuse these references.
         */
        public ViewHolder(View view) {
            super(view);
            huoodng_advisory_time = view.findViewById(R.id.huoodng_advisory_time);
            huoodng_advisory_product_name = view.findViewById(R.id.huoodng_advisory_product_name);
            huoodng_advisory_project_name = view.findViewById(R.id.huoodng_advisory_project_name);
            huoodng_advisory_address = view.findViewById(R.id.huoodng_advisory_address);
            huoodng_advisory_ll = view.findViewById(R.id.huoodng_advisory_ll);
            huoodng_advisory_wine_select = view.findViewById(R.id.huoodng_advisory_wine_select);
        }
    }
}
