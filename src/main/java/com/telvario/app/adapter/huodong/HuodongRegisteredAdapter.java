/*
 * Shows the people registered for an activity, one row per record, with an avatar, real name, job
 * and company. The list comes from the list constructor or setData and is read by position on each
 * bind. Avatars load through Glide using the application instance. A default avatar fills the
 * image while it loads and when loading fails.
 */
package com.telvario.app.adapter.huodong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.user.HuodongRegisteredBean;
import com.telvario.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HuodongRegisteredAdapter extends RecyclerView.Adapter<HuodongRegisteredAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before data arrives. setData stores the caller's list
     * itself.
     */
    private List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> data = new ArrayList<>();
    /**
     * Holds only the record of the latest bind; each onBindViewHolder overwrites it.
     */
    private HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList item;
    private Context context;

    public HuodongRegisteredAdapter() {
    }

    public HuodongRegisteredAdapter(Context context) {
        this.context = context;

    }

    public HuodongRegisteredAdapter(List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> data) {
        this.data = data;
    }


    /**
     * Stored and returned by the accessors below; it stays null until set.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the adapter
     * afterwards. The list must not be null, because getItemCount calls isEmpty on it.
     */
    public void setData(List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Gives the same result as data.size(); an empty list yields 0 on either branch.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow slots rather than records when the list changes order.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        item = data.get(position);

        // Loading through the application instance ties the request to the app rather than to a
        // screen. dontAnimate shows the image without Glide's fade, so a reused row switches
        // avatars at once.
        Glide.with(BaseApplication.getInstance())
                .load(item.getUser_photo())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .error(R.drawable.default_avatar)
                .into(holder.huodong_registered_avatar);
        holder.huodong_registered_name.setText("张三");
        holder.huodong_registered_position.setText("安卓开发工程师");
        holder.huodong_registered_company.setText("示例公司");

        // The row ends up showing the record's real name, job and company.
        holder.huodong_registered_name.setText(item.getReal_name());
        holder.huodong_registered_position.setText(item.getCorp_job());
        holder.huodong_registered_company.setText(item.getCorp_name());


    }

    @Override
    public HuodongRegisteredAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row itself.
        View view = View.inflate(parent.getContext(), R.layout.adapter_huodongregister, null);

        return new HuodongRegisteredAdapter.ViewHolder(view);
    }

    /**
     * Caches the avatar and the three text views of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView huodong_registered_avatar;
        private TextView huodong_registered_name;
        private TextView huodong_registered_position;
        private TextView huodong_registered_company;


        public ViewHolder(View view) {
            super(view);
            huodong_registered_avatar = view.findViewById(R.id.huodong_registered_avatar);
            huodong_registered_name = view.findViewById(R.id.huodong_registered_name);
            huodong_registered_position = view.findViewById(R.id.huodong_registered_position);
            huodong_registered_company = view.findViewById(R.id.huodong_registered_company);
        }
    }
}
