/*
 * Supplies wine items to a tag-cloud view, building one view per item with the wine's image and
 * number. Each call to getView inflates a fresh view. It also marks that item unselected by
 * setting its isselect to "0", so building views changes the items in the list. Every item gets
 * the same weight in the cloud.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.view.CircleImageView;

import java.util.List;

public class TagCloudViewAdapter extends TagsAdapter {
    /**
     * The caller's list itself, so the isselect changes made in getView appear in the caller's
     * items.
     */
    private List<WineSelectionBean.DataObject.WineSelect> mList;

    public TagCloudViewAdapter(List<WineSelectionBean.DataObject.WineSelect> mlist) {
        this.mList = mlist;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor; that list must not be null.
        return mList.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        // A new view is inflated on every call; no earlier view is reused.
        View view=View.inflate(context, R.layout.item_tag,null);
        ViewHolder viewHolder=new ViewHolder();

        viewHolder.circleImageView = view.findViewById(R.id.circleImageView);
        viewHolder.num = view.findViewById(R.id.num);
        // Rebuilding a tag clears its item's selection, so any earlier selection on that item is
        // lost.
        mList.get(position).setIsselect("0");
        Glide.with(BaseApplication.getInstance())
                .load(mList.get(position).getImg())
                .placeholder(R.drawable.loading_gray)
                .dontAnimate()
                .error(R.drawable.loading_gray)
                .into(viewHolder.circleImageView);
        viewHolder.num.setText(mList.get(position).getWine_no());

        return view;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Every item returns 1, so no tag is weighted above another.
        return 1;
    }

    @Override
    public void onThemeColorChanged(View view, int position) {

    }

    /**
     * Holds the two views for one getView call only; it is not stored on the view.
     */
    public class ViewHolder{
        private CircleImageView circleImageView;
        private TextView num;
    }
}
