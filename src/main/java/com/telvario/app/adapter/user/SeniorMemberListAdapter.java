/*
 * Lists member records with avatar, real name, company and job title, and opens a member's profile
 * only after a permission check passes. Tapping a row's layout stores that record's user id in a
 * field and posts a permission request with a fixed role key. The adapter is also the result
 * handler, so handleResult receives the reply and, on code "0", starts UserInfoActivity with the
 * stored id. The id sits in one field shared by all rows, and handleResult reads it when the reply
 * arrives.
 */
package com.telvario.app.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.activity.user.UserInfoActivity;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.user.HuodongRegisteredBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.PermissionHttp;
import com.telvario.app.http.RequestCode;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.CircleImageView;

import java.util.List;

import org.json.JSONException;

public class SeniorMemberListAdapter extends BaseAdapter implements IResultHandler {

    private Context context;

    private List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> list;
    private PermissionHttp permissionHttp;
    /**
     * Starts empty and is set only by a row tap, just before the permission request is posted.
     */
    private String user_id = "";
    public SeniorMemberListAdapter(List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> data) {
        this.list = data;
    }


    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Rows keep no record reference; each lookup and the click listener read list.get(position),
     * so a tap uses whatever record is at that position at click time.
     */
    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_senior_memberlist, null);
            holder.cimgSeniorHeader = (CircleImageView) convertView.findViewById(R.id.cimg_senior_header);
            holder.ll_senior = (LinearLayout) convertView.findViewById(R.id.ll_senior);
            holder.tvSeniorName = (TextView) convertView.findViewById(R.id.tv_senior_name);
            holder.tvSeniorCompany = (TextView) convertView.findViewById(R.id.tv_senior_company);
            holder.tvSeniorPosition = (TextView) convertView.findViewById(R.id.tv_senior_position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /*
         * 加载图片
         */
        Glide.with(context)
                .load(list.get(position).getUser_photo())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .error(R.drawable.default_avatar)
                .into(holder.cimgSeniorHeader);
        holder.tvSeniorName.setText(list.get(position).getReal_name());
        holder.tvSeniorCompany.setText(list.get(position).getCorp_name());
        holder.tvSeniorPosition.setText(list.get(position).getCorp_job());

        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled row never opens an earlier member.
        holder.ll_senior.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                user_id = list.get(position).getUser_id();
                getPermission();
            }
        });

        return convertView;
    }

    /**
     * The request object is built on the first tap and reused afterwards; each call sets the role
     * key again and posts, and the reply comes back through handleResult under the same request
     * code.
     */
    public void getPermission() {
        if (permissionHttp == null) {
            permissionHttp = new PermissionHttp(this, RequestCode.PermissionHttp_H_WD);
        }
        permissionHttp.setRoleKey("M-XQ");
        permissionHttp.post();
    }

    public class ViewHolder {
        private CircleImageView cimgSeniorHeader;
        private TextView tvSeniorName;
        private TextView tvSeniorCompany;
        private TextView tvSeniorPosition;
        private LinearLayout ll_senior;
    }

    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        // Replies for any other request code are ignored.
        if (requestCode.equals(RequestCode.PermissionHttp_H_WD)){
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // Code "0" opens the profile with the stored id under "userId", code "203" shows the
            // server's message as a toast, and any other code does nothing.
            if (baseBean.getCode().equals("0")){
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("userId", user_id);
                context.startActivity(intent);
            }else if (baseBean.getCode().equals("203")) {
                ToastUtils.getInstance(context).show(baseBean.getMsg());
            }
        }
    }
}
