/*
 * Feeds a ListView with message records, one row per record showing an image fetched from the
 * record's image URL together with its sender, title, description and display time. getView
 * inflates the row layout only when the list offers no recycled view, caches the five child views
 * in a ViewHolder kept as the view's tag, and then rebinds every field from the record at that
 * position. The image goes through Glide on the application context, with the same drawable shown
 * while loading and on failure.
 */
package com.telvario.app.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.message.SystemMessageBean;

import java.util.List;

public class HuodongMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, and must not be null because getCount calls size on it.
     */
    private List<SystemMessageBean.DataObject.listObject.recordsList> list;

    public HuodongMessageAdapter(List<SystemMessageBean.DataObject.listObject.recordsList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards so the rows redraw.
     */
    public void setData(List<SystemMessageBean.DataObject.listObject.recordsList> data) {
        this.list = data;
    }


    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is the position itself, so it does not follow a record when the list changes.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageBean.DataObject.listObject.recordsList listBean = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_huodong_message, null);
            holder.huodong_message_image =  (ImageView) convertView.findViewById(R.id.huodong_message_image);
            holder.huodong_message_remind = (TextView) convertView.findViewById(R.id.huodong_message_remind);
            holder.huodong_message_theme = (TextView) convertView.findViewById(R.id.huodong_message_theme);
            holder.huodong_message_content = (TextView) convertView.findViewById(R.id.huodong_message_content);
            holder.huodong_message_time = (TextView) convertView.findViewById(R.id.huodong_message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /*
         * 加载图片
         */
        Glide.with(BaseApplication.getInstance())
                .load(listBean.getMessage_img_url())
                .placeholder(R.drawable.ceshi)
                .dontAnimate()
                .error(R.drawable.ceshi)
                .into(holder.huodong_message_image);
        // Every text field is set on each bind, so a recycled row never shows the previous
        // record's text.
        holder.huodong_message_remind.setText(listBean.getMessage_from());
        holder.huodong_message_theme.setText(listBean.getMessage_title());
        holder.huodong_message_content.setText(listBean.getMessage_desc());
        holder.huodong_message_time.setText(listBean.getApp_show_time());

        return convertView;
    }

    public class ViewHolder {
        private ImageView huodong_message_image;
        private TextView huodong_message_remind;
        private TextView huodong_message_theme;
        private TextView huodong_message_content;
        private TextView huodong_message_time;
    }
}
