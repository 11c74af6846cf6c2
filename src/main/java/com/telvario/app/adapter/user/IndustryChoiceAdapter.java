/*
 * Lists dictionary entries as single-line rows, each showing the entry's value in one TextView.
 * getView inflates the row layout only when no recycled view is given, keeps that TextView in a
 * Holder stored as the view's tag, and sets the text again on every bind so reused rows show the
 * right entry.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.ben.DictionaryBean;

import java.util.List;

public class IndustryChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<DictionaryBean.DataObject.DictionaryList> list;
    /**
     * Overwritten with the entry for each position getView builds, so it holds only the entry of
     * the most recently built row.
     */
    private DictionaryBean.DataObject.DictionaryList dictionaryList;

    public IndustryChoiceAdapter(List<DictionaryBean.DataObject.DictionaryList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards so the
     * rows redraw.
     */
    public void setData(List<DictionaryBean.DataObject.DictionaryList> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        dictionaryList = list.get(position);
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(parent.getContext
                    (), R.layout.adapter_industru, null);
            holder.tv_industru = (TextView) convertView.findViewById(R.id.tv_industru);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tv_industru.setText(dictionaryList.getDic_value());
        return convertView;
    }

    public class Holder {
        private TextView tv_industru;
    }

}
