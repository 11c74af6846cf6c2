/*
 * Feeds a ListView with message records, one text row per record with sender, title, description
 * and display time. getView inflates the row layout only when no recycled view is passed, keeps
 * the four TextViews in a ViewHolder set as the view's tag, and rebinds all four from the record
 * at that position, so reused rows never keep old text. The list is held by reference, and setData
 * swaps it without notifying, so callers follow it with notifyDataSetChanged.
 */
package com.telvario.app.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.message.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    private Context context;
    private  List<SystemMessageBean.DataObject.listObject.recordsList> list;

    public SystemMessageAdapter(List<SystemMessageBean.DataObject.listObject.recordsList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<SystemMessageBean.DataObject.listObject.recordsList> data) {
        this.list = data;
    }

    /**
     * Calls size directly, so the list passed in must not be null; an empty list yields zero rows.
     */
    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageBean.DataObject.listObject.recordsList listBean = list.get(position);
        ViewHolder holder = null;
        // The tag set here is what the else branch casts back, so any view passed in as
        // convertView must have come from this method.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_system_message, null);
            holder.system_message_remind = (TextView) convertView.findViewById(R.id.system_message_remind);
            holder.system_message_theme = (TextView) convertView.findViewById(R.id.system_message_theme);
            holder.system_message_content = (TextView) convertView.findViewById(R.id.system_message_content);
            holder.system_message_time = (TextView) convertView.findViewById(R.id.system_message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.system_message_remind.setText(listBean.getMessage_from());
        holder.system_message_theme.setText(listBean.getMessage_title());
        holder.system_message_content.setText(listBean.getMessage_desc());
        holder.system_message_time.setText(listBean.getApp_show_time());

        return convertView;
    }

    public class ViewHolder {
        private TextView system_message_remind;
        private TextView system_message_theme;
        private TextView system_message_content;
        private TextView system_message_time;
    }
}
