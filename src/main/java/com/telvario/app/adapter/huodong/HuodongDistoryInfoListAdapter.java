/*
 * Adapts comment records to ListView-style rows. getView inflates item_huodong_comment only when
 * no recycled row is passed in, caching its four child views in a ViewHolder stored as the row's
 * tag. On every call it then loads the commenter photo and sets name, time and content. The list
 * reference is shared with the caller, who also triggers the redraw after setData.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.CommentListBean;
import com.telvario.app.view.CircleImageView;

import java.util.List;

/**
 * Message-board rows of a past activity: commenter photo and name, time and content.
 */
public class HuodongDistoryInfoListAdapter extends BaseAdapter {

    private Context context;
    private List<CommentListBean.DataObject.listObject.recordsList> list;

    public HuodongDistoryInfoListAdapter(List<CommentListBean.DataObject.listObject.recordsList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying, so the caller triggers the redraw.
     */
    public void setData(List<CommentListBean.DataObject.listObject.recordsList> data) {
        this.list = data;
    }

    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    @Override public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and not the records.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        CommentListBean.DataObject.listObject.recordsList listBean = list.get(position);
        ViewHolder holder;
        // A null convertView means there is nothing to recycle; otherwise the tag set here earlier
        // gives back the cached views, skipping inflate and lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the row's own root layout_ attributes from XML are not applied.
            convertView = View.inflate(parent.getContext(), R.layout.item_huodong_comment, null);
            holder.comment_user_photo = (CircleImageView) convertView.findViewById(R.id.comment_user_photo);
            holder.comment_real_name = (TextView) convertView.findViewById(R.id.comment_real_name);
            holder.comment_create_time = (TextView) convertView.findViewById(R.id.comment_create_time);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on recycled rows too, so Glide replaces the old row's request, and default_avatar
        // shows until the new photo loads or if it fails.
        Glide.with(context)
                .load(listBean.getUser_photo())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .error(R.drawable.default_avatar)
                .into(holder.comment_user_photo);
        holder.comment_real_name.setText(listBean.getReal_name());
        holder.comment_create_time.setText(listBean.getCreate_time());
        holder.comment_content.setText(listBean.getContent());

        return convertView;
    }

    public class ViewHolder {
        private CircleImageView comment_user_photo;
        private TextView comment_real_name;
        private TextView comment_create_time;
        private TextView comment_content;
    }
}
