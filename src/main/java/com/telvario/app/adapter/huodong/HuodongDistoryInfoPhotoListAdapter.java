/*
 * Shows album photos as grid cells. Each bind loads the photo url through the application context,
 * with default_album as placeholder and error image, and sets a click listener that reports the
 * bound position. data is never null, since it starts as an empty list and setData swaps null for
 * a new empty list.
 */
package com.telvario.app.adapter.huodong;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.HuodongInfoWQBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Album photo grid of a past activity; a tap reports the photo's position.
 */
public class HuodongDistoryInfoPhotoListAdapter extends RecyclerView.Adapter<HuodongDistoryInfoPhotoListAdapter.ViewHolder> {

    private List<HuodongInfoWQBean.DataObject.DetailObject.AlbumsList> data = new ArrayList<>();

    /**
     * Set only after a successful info request, so it may still be null when a photo is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public HuodongDistoryInfoPhotoListAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A null list (no albums in the answer) shows no photos.
     */
    public void setData(List<HuodongInfoWQBean.DataObject.DetailObject.AlbumsList> data) {
        // A non-null list is kept by reference, not copied, and nothing is notified, so the caller
        // refreshes the view; for example, setData(null) followed by getItemCount() gives 0.
        this.data = data == null ? new ArrayList<HuodongInfoWQBean.DataObject.DetailObject.AlbumsList>() : data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(BaseApplication.getInstance())
                .load(data.get(position).getUrl())
                .placeholder(R.drawable.default_album)
                .dontAnimate()
                .error(R.drawable.default_album)
                .into(holder.image);
        // Replaced on each bind, so a recycled cell reports its current position.
        holder.image.setOnClickListener(new View.OnClickListener() {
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
        // Inflated against the parent without attaching, keeping the cell's XML layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_info_photo, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View view) {
            super(view);
            // The image view is looked up once per inflated cell.
            image = view.findViewById(R.id.mengxs_item_grida_image);
        }
    }
}
