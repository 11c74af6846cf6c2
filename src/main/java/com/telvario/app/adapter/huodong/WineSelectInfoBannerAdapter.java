/*
 * Feeds wine images to a banner, one page per item, loading each image with Glide and a wine
 * loading image. setData swaps the list. Binding maps each position onto the list by modulo, so
 * positions past the end wrap back to the start. A tap reports that wrapped index to the banner
 * click listener if one is set.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.view.bannerlayout.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class WineSelectInfoBannerAdapter extends RecyclerView.Adapter<WineSelectInfoBannerAdapter.MzViewHolder> {
    /**
     * Starts empty. setData stores the caller's list itself, and a null list is allowed: it counts
     * as zero items.
     */
    private List<WineSelectionBean.DataObject.WineSelect> data = new ArrayList<>();
    private Context context;


    public WineSelectInfoBannerAdapter(Context context) {
        this.context = context;

    }

    /**
     * Optional. A tap with no listener set does nothing.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;

    }


    /**
     * Only swaps the reference; the caller must notify the adapter to redraw.
     */
    public void setData(List<WineSelectionBean.DataObject.WineSelect> data) {
        this.data = data;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false picks up the parent's layout params without
        // attaching the view; the RecyclerView attaches it later.
        MzViewHolder holder = new MzViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.adapter_wine_info_banner, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // With no data, binding returns early and the row keeps whatever it showed before.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Wraps the position into the list. For example, with 3 items, position 4 gives 4 % 3 = 1,
        // so the second wine is shown. Positions below the size map to themselves.
        final int index = position % data.size();

        final String imgUrl = data.get(index).getImg();
        final ImageView imageView = holder.imageView;
        // Uses the context given to the constructor, so the request follows that context's
        // lifecycle.
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_wine)
                .error(R.drawable.loading_wine)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    // Reports the wrapped index, not the raw adapter position, so the listener can
                    // index the list directly.
                    onBannerItemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {


        // A null list counts as 0 items rather than throwing.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
