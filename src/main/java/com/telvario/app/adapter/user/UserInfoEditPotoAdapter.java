/*
 * Binds a list of photo URL strings to a grid of photo tiles followed by an add tile, with at most
 * nine cells. getCount derives the cell count from the list size, and getView decides per position
 * whether a cell is a photo, loaded through Glide with delete and viewer clicks, or the add tile.
 * A delete removes the URL from the held list and redraws the grid. returnBitMap is a separate
 * helper that downloads an image from a URL on a worker thread and hands back the decoded bitmap.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.activity.picture.CommentPictureActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for up to nine photo tiles plus an add tile after the last photo. Photo tiles have
 * a delete button and open a picture viewer when tapped; the add tile is left to the grid's item
 * click.
 */
public class UserInfoEditPotoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before setData; setData keeps the caller's list by reference,
     * so deletes here remove from that same list, and the viewer click casts it to ArrayList, so
     * it must be one.
     */
    private List<String> list = new ArrayList<String>();

    /**
     * Written by the download thread in returnBitMap and read after join, which makes that write
     * visible to the waiting thread.
     */
    public Bitmap bitmap;
    /**
     * Means no selection; the adapter only stores and returns it, and getView does not read it.
     */
    private int selectedPosition = -1;// 选中的位置

    private LayoutInflater inflater; // 视图容器

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Only stored and returned through the accessors above; nothing else in this class reads it.
     */
    private boolean shape;

    private static final String TAG = "UserInfoEditPotoAdapter";

    public void setData(List<String> data) {
        this.list = data;
    }


    public UserInfoEditPotoAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }


    /**
     * With 0 photos there is one cell, the add tile; with 1 to 8 photos there are size plus one
     * cells; from 9 photos on the count stays 9, so only the first nine photos show and no add
     * tile appears.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (list.size() > 0) {
            if (list.size() < 9) {
                count = list.size() + 1;
            } else {
                count = 9;
            }
        } else {
            count = 1;
        }

        return count;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Cells carry no item object here, so callers read a cell's URL from the list they passed in.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }




    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.mengxs_item_grida_image);
            holder.image_delete = (ImageView) convertView.findViewById(R.id.mengxs_refund_potose_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.e(TAG, "getView: "+position );
        // Reset on each bind because a recycled view may come from the case below where the add
        // tile's image is hidden.
        holder.image.setVisibility(View.VISIBLE);
        // With 3 photos the add tile is position 3; with 8 photos it falls at position 8 and its
        // image is hidden, so the ninth cell shows nothing.
        if (position == list.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.album_add));
            holder.image_delete.setVisibility(View.GONE);
            if (position == 8) {
                holder.image.setVisibility(View.GONE);
                holder.image_delete.setVisibility(View.GONE);
            }
        }else {
            holder.image_delete.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.get(position))
                    .placeholder(R.color.c4)
                    .dontAnimate()
                    .error(R.color.c4)
                    .into(holder.image);
        }

        notifyDataSetChanged();

        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time and redraws: with 5 photos,
                // deleting position 2 leaves 4, getCount drops to 5 and the add tile moves to
                // position 4.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        // A photo tile opens CommentPictureActivity with the tapped index, an empty "picImg" and
        // the whole list under "image".
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 1.动态跳转Activity
                Intent intent = new Intent(context, CommentPictureActivity.class);
                // 2.通过Bundle数据到Activity
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putString("picImg", "");
                bundle.putStringArrayList("image", (ArrayList<String>) list);
                intent.putExtras(bundle);
                // 3.通过Intent对象数据
                context.startActivity(intent);
            }

        });
        // The add tile keeps no click of its own, so a tap reaches the grid's item click, which
        // offers camera and gallery.
        if (position == list.size()) {
            // The same ImageView serves both tile kinds, so the viewer listener set just above
            // must be cleared here or a recycled photo view would carry it onto the add tile.
            holder.image.setOnClickListener(null);
            holder.image.setClickable(false);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView image_delete;
    }

    /**
     * 将URL 转成 bitmap
     */
    public Bitmap returnBitMap(final String url) {
        // The download and decode run on a new thread, and the result is written to the public
        // bitmap field once decoding finishes; this method waits for that before returning it.
        Thread download = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn;
                try {
                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = null;
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        download.start();
        try {
            download.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
