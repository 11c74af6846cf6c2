/*
 * Pages through a list of events. Each page shows an image, title, city and entry deadline, and
 * opens a detail screen when tapped. instantiateItem inflates and fills a page, adds it to the
 * container and returns the view itself as the page key. isViewFromObject and destroyItem treat
 * that key as the view. Pages are never reused, because a fresh view and ViewHolder are made on
 * each call.
 */
package com.telvario.app.activity.infinite;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.activity.huodong.HuodongDistoryInfoActivity;
import com.telvario.app.activity.huodong.HuodongInfoActivity;
import com.telvario.app.ben.MainHuodongBean;
import com.telvario.app.utils.TimeUtil;

import java.text.ParseException;
import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<MainHuodongBean.DataObject.MainHuodongList> mainHuodongList;

    /**
     * The list is held by reference, so the caller's changes to it show up after
     * notifyDataSetChanged.
     */
    public HorizontalPagerAdapter(Context context, List<MainHuodongBean.DataObject.MainHuodongList> mainHuodongList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mainHuodongList = mainHuodongList;
    }

    @Override
    public int getCount() {
        return mainHuodongList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The key returned by instantiateItem is the page view, so comparing the view with the key
        // is the match test.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false because the page is added to the container explicitly below, and
        // adding a view that already has a parent would throw.
        View view = mLayoutInflater.inflate(R.layout.activity_loopswitch_childen, container, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rl_loopch_childen = view.findViewById(R.id.rl_loopch_childen);
        viewHolder.loopch_childen_img = view.findViewById(R.id.loopch_childen_img);
        viewHolder.home_huodong_name = view.findViewById(R.id.home_huodong_name);
        viewHolder.home_huodong_address = view.findViewById(R.id.home_huodong_address);
        viewHolder.home_huodong_time = view.findViewById(R.id.home_huodong_time);
        viewHolder.home_huodong_view = view.findViewById(R.id.home_huodong_view);
        // The image loads through the application context, so the request is not tied to this
        // adapter's context. The grey drawable shows both while loading and on failure.
        Glide.with(BaseApplication.getInstance())
                .load(mainHuodongList.get(position).getActivity_img())
                .placeholder(R.drawable.home_page_grey)
                .dontAnimate()
                .error(R.drawable.home_page_grey)
                .into(viewHolder.loopch_childen_img);
        viewHolder.home_huodong_name.setText(mainHuodongList.get(position).getTitle());
        viewHolder.home_huodong_address.setText(mainHuodongList.get(position).getCity_dic_desc());
        // If the deadline can't be parsed, the exception is only printed and the time view keeps
        // its layout text.
        try {
            viewHolder.home_huodong_time.setText("报名截止时间："+TimeUtil.intercept(mainHuodongList.get(position).getEntry_stop_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.rl_loopch_childen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open events go to the detail page, closed ones to the history page
                if (mainHuodongList.get(position).getIs_close()== 0){
                    Intent intent = new Intent(mContext, HuodongInfoActivity.class);
                    intent.putExtra("activity_id",mainHuodongList.get(position).getActivity_id());
                    mContext.startActivity(intent);
                }else {
                    Intent intent=new Intent(mContext, HuodongDistoryInfoActivity.class);
                    intent.putExtra("activity_id",mainHuodongList.get(position).getActivity_id());
                    intent.putExtra("activity_name",mainHuodongList.get(position).getTitle());
                    mContext.startActivity(intent);
                }

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing by the key works because the key is the view that instantiateItem added.
        container.removeView((View) object);
    }


    // Forces all pages to be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * A local holder for one page's views only. It is not stored on the view and is dropped after
     * instantiateItem returns.
     */
    public class ViewHolder {
        private LinearLayout rl_loopch_childen;
        private ImageView loopch_childen_img;
        private TextView home_huodong_name;
        private TextView home_huodong_address;
        private TextView home_huodong_time;
        private TextView home_huodong_view;
    }
}
