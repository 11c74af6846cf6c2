/*
 * Shows up to nine album photos in a BaseAdapter, loading each URL with Glide into a recycled
 * cell. Tapping a cell collects the URLs of every album in the list, not just the nine shown, and
 * opens CommentPictureActivity at the tapped index. The list given to the constructor is kept by
 * reference, so later changes to it appear on the next redraw.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.ben.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPhotoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<UserInfoBean.DataObject.albumsObject> list = new ArrayList<>();
    private boolean shape;
    public UserInfoPhotoAdapter(Context context, List<UserInfoBean.DataObject.albumsObject> list) {
        this.context = context;
        this.list = list;
        inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Caps the cell count at 9: 4 albums give 4 cells, and 12 give 9.
        return list.size() < 9 ? list.size() : 9;
    }
    @Override
    public Object getItem(int position) {
        // getItem returns the position itself and getItemId is always 0, so callers get neither an
        // album object nor a stable id from this adapter.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    private int selectedPosition = -1;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // convertView is reused when one is given, and the holder stored as its tag saves a
        // findViewById on each rebind.
        if (view == null) {
            view =inflater.inflate(R.layout.adapter_user_info_photo,viewGroup,false);
            holder=new ViewHolder();
            holder.image= (ImageView) view.findViewById(R.id.mengxs_item_grida_image);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        // The default album image shows while loading and when the load fails. dontAnimate skips
        // the fade.
        Glide.with(context).load(list.get(position).getUrl())
                .placeholder(R.drawable.default_album)
                .dontAnimate()
                .error(R.drawable.default_album)
                .into(holder.image);
        // The listener is set again on every bind, so a recycled cell reports its current position
        // rather than the one it was first built for.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls=new ArrayList<String>();
                // Every album is collected, so with 12 albums and a tap on position 3 the viewer
                // receives 12 URLs and index 3.
                for (int i=0;i<list.size();i++){
                    urls.add(list.get(i).getUrl());
                }
                Intent intent = new Intent(context, CommentPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index",position);
                bundle.putString("picImg","");
                bundle.putStringArrayList("image",urls);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }
    public class ViewHolder {
        public  ImageView image;
    }
}
