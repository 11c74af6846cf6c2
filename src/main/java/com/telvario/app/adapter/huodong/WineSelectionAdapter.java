/*
 * Shows the selected wines as a row of round images, each with a delete icon that reports its
 * position to one listener. The list comes from setData and is read by position on each bind.
 * Images load through Glide using the application instance, with a gray loading image shown while
 * loading and on error. The listener must be set before any delete icon is tapped.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WineSelectionAdapter extends RecyclerView.Adapter<WineSelectionAdapter.ViewHolder> {

    private final static String TAG = "FeatureRedwinHoriAdapter";
    /**
     * Starts empty. setData stores the caller's list itself, which must not be null, because
     * getItemCount reads its size.
     */
    private List<WineSelectionBean.DataObject.WineSelect> data = new ArrayList<>();
    private Context context;

    /**
     * The receiver for delete taps; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public WineSelectionAdapter() {
    }

    public WineSelectionAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the adapter after
     * changing the selection.
     */
    public void setData(List<WineSelectionBean.DataObject.WineSelect> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a deletion the later items take new ids.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WineSelectionBean.DataObject.WineSelect newWineBean = data.get(position);
        // dontAnimate switches images at once when a row is reused for another wine.
        Glide.with(BaseApplication.getInstance())
                .load(newWineBean.getImg())
                .placeholder(R.drawable.loading_gray)
                .dontAnimate()
                .error(R.drawable.loading_gray)
                .into(holder.wine_select_img);
        // Set visible on every bind, so a reused row always shows its delete icon.
        holder.wine_select_delect_img.setVisibility(View.VISIBLE);
        holder.wine_select_delect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time. After a removal, rows must be rebound
                // before these positions match the list again.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row itself.
        View view = View.inflate(parent.getContext(), R.layout.adapter_wine_select, null);
        return new ViewHolder(view);
    }

    /**
     * Caches the wine image and the delete icon of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView wine_select_img;
        private ImageView wine_select_delect_img;

        public ViewHolder(View view) {
            super(view);
            wine_select_img = view.findViewById(R.id.wine_select_img);
            wine_select_delect_img = view.findViewById(R.id.wine_select_delect_img);
        }
    }
}
