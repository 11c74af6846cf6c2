package com.telvario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvario.app.R;

import java.util.List;

/**
 * Constellation picker pages: one name per item (its toString, the dic_name), each item as tall as
 * the RecyclerView, paged by PagingScrollHelper. ConstellationBloodAdapter shows the blood types.
 */
public class ConstellationAdapter<T> extends RecyclerView.Adapter<ConstellationAdapter.ViewHolder> {

    private Context context;
    private List<T> data;

    public ConstellationAdapter(Context context) {
        this.context = context;
    }

    /**
     * May be null when the asset failed to parse; the list is then empty.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item_constellation_name.setText(data.get(position).toString());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the match_parent height (one page) is kept.
        View view = LayoutInflater.from(context).inflate(R.layout.item_constellation, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_constellation_name;

        public ViewHolder(View view) {
            super(view);
            item_constellation_name = view.findViewById(R.id.item_constellation_name);
        }
    }
}
