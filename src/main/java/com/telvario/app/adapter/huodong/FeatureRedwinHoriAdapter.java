/*
 * Binds a list of wine entries to image cells. Each bind loads the entry's img with Glide, using
 * loading_gray as placeholder and error image, and sets a click listener that passes the bound
 * position to the registered OnItemClickListener. setData swaps in the caller's list without
 * notifying the RecyclerView, so the caller must trigger the redraw.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.HuodongInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of an activity's wines; a tap reports the wine's position.
 */
public class FeatureRedwinHoriAdapter extends RecyclerView.Adapter<FeatureRedwinHoriAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<HuodongInfoBean.DataObject.DetailObject.WinesList> data = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    public FeatureRedwinHoriAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setData(List<HuodongInfoBean.DataObject.DetailObject.WinesList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loads through the application context, so requests follow the app's lifecycle rather
        // than an activity's; dontAnimate keeps recycled cells from fading in.
        Glide.with(BaseApplication.getInstance())
                .load(data.get(position).getImg())
                .placeholder(R.drawable.loading_gray)
                .dontAnimate()
                .error(R.drawable.loading_gray)
                .into(holder.feature_redwin_img);
        // A fresh listener on each bind replaces the one left from the cell's previous position,
        // so a tap reports the current one.
        holder.feature_redwin_img.setOnClickListener(new View.OnClickListener() {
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
        // Inflated against the parent without attaching, so the item's layout params from XML
        // apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_redwin, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView feature_redwin_img;

        public ViewHolder(View view) {
            super(view);
            feature_redwin_img = view.findViewById(R.id.feature_redwin_img);
        }
    }
}
