/*
 * Builds the home screen and keeps it current. onCreateView binds the views, registers for
 * event-bus events and sends three POST requests, for the event carousel, the user's profile and
 * the unread counts. handleResult tells the replies apart by request tag and fills in the carousel
 * adapter, the header texts or the unread badge. Push events can reload the carousel or show the
 * badge, and opening the message centre hides the badge again. onDestroyView undoes both the
 * registration and the binding.
 */
package com.telvario.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvario.app.R;
import com.telvario.app.activity.huodong.HuodongHistoryListActivity;
import com.telvario.app.activity.infinite.HorizontalPagerAdapter;
import com.telvario.app.activity.message.MessageCenterActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.ben.MainHuodongBean;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.ben.message.MessageNumberBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.net.ApiAddress;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.view.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 页面名称 :    首页: the member header, the events carousel and the shortcuts to messages, the
 * scanner and past events.
 */
public class HuodongFragment extends Fragment implements IResultHandler {

    private static final String TAG = "HuodongFragment";
    /**
     * Holds only the latest request, because each get method replaces it.
     */
    private GeneralHttp generalHttp;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views must
     * not be touched after that.
     */
    Unbinder unbinder;
    @BindView(R.id.home_username)
    TextView homeUsername;
    @BindView(R.id.home_member_type)
    TextView homeMemberType;
    @BindView(R.id.home_member_time)
    TextView homeMemberTime;
    @BindView(R.id.tv_huodong_message)
    TextView tv_huodong_message;
    @BindView(R.id.user_email)
    ImageView userEmail;
    @BindView(R.id.user_code)
    ImageView userCode;
    @BindView(R.id.home_most_huodong)
    LinearLayout home_most_huodong;
    @BindView(R.id.hicvp)
    HorizontalInfiniteCycleViewPager horizontalInfiniteCycleViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huodong, container, false);
        // Binding comes before the requests so that the views handleResult writes to are already
        // set.
        unbinder = ButterKnife.bind(this, view);
        // Registration follows the view, not the fragment: onDestroyView unregisters, so each new
        // view registers again here.
        EventBus.getDefault().register(this);
        getMainHuodong();
        getUserInfo();
        getMessageNumber();
        return view;
    }

    private void getMainHuodong() {
        // handleResult routes the reply by this tag, so each kind of request needs its own
        // RequestCode.
        generalHttp = new GeneralHttp(this, RequestCode.MainHuodongHttp);
        generalHttp.putDomain(ApiAddress.getMainHuodong);
        generalHttp.post();
    }

    private void getUserInfo() {
        generalHttp = new GeneralHttp(this, RequestCode.UserInfoHttp);
        generalHttp.putDomain("user/home/mine");
        generalHttp.post();
    }

    private void getMessageNumber() {
        generalHttp = new GeneralHttp(this, RequestCode.MessageNumberHttp);
        generalHttp.putDomain("user/message/main");
        generalHttp.post();
    }

    /**
     * A push of type activity-main reloads the carousel; one of type message shows the badge.
     */
    @Subscribe
    public void onEventMainThread(ExitAppCallbackBean event) {
        if ("yes".equals(event.getRefreshRBhome())) {
            getMainHuodong();
        }
        if ("yes".equals(event.getRefreshMessage())) {
            tv_huodong_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_email:
                //消息中心
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                // The badge is hidden locally and no new count request is made. It comes back only
                // on a push event or on a later count reply above zero.
                tv_huodong_message.setVisibility(View.GONE);
                break;
            case R.id.user_code:
                //扫一扫
                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.home_most_huodong:
                //往期活动
                startActivity(new Intent(getActivity(), HuodongHistoryListActivity.class));
                break;
        }
    }

    @Override
    public void handleResult(String json, String requestTag) throws JSONException {
        // Every reply is logged at error level, with the tag first and the raw JSON right after
        // it.
        Log.e(TAG, "handleResult: " + requestTag + json);
        if (requestTag.equals(RequestCode.MainHuodongHttp)) {
            MainHuodongBean mainHuodongBean = GsonUtils.jsonToBean(json, MainHuodongBean.class);
            // Only a code of "0" replaces the adapter; any other code leaves the carousel as it
            // was.
            if ("0".equals(mainHuodongBean.getCode())) {
                // A new adapter is built for each successful reply, so a reload triggered by a
                // push replaces the whole set of pages.
                horizontalInfiniteCycleViewPager.setAdapter(
                        new HorizontalPagerAdapter(getActivity(), mainHuodongBean.getData().getList()));
            }
        } else if (requestTag.equals(RequestCode.UserInfoHttp)) {
            UserInfoBean userInfoBean = GsonUtils.jsonToBean(json, UserInfoBean.class);
            // A guest has no token: the header stays blank.
            if ("0".equals(userInfoBean.getCode()) && !SpUtils.getInstance(getActivity()).getToken().isEmpty()) {
                UserInfoBean.DataObject data = userInfoBean.getData();
                homeUsername.setText(data.getUser().getInfo().getReal_name());
                homeMemberType.setText(data.getAuth().getRole_desc());
                // Only the role name vip sets the end date; for any other role the time text keeps
                // what it already had.
                if (data.getAuth().getRole_name().equals("vip")) {
                    // The end date follows 至 ("until") exactly as the reply gives it, with no
                    // formatting.
                    homeMemberTime.setText("至" + data.getAuth().getEnd_date());
                }
            }
        } else if (requestTag.equals(RequestCode.MessageNumberHttp)) {
            MessageNumberBean messageNumberBean = GsonUtils.jsonToBean(json, MessageNumberBean.class);
            // The badge follows the sum of the two counts. For example, 0 activity plus 2 system
            // gives 2, so the badge shows; with both at 0 it is left as it is rather than hidden.
            if ("0".equals(messageNumberBean.getCode())
                    && messageNumberBean.getData().getActivity() + messageNumberBean.getData().getSystem() > 0) {
                tv_huodong_message.setVisibility(View.VISIBLE);
            }
        }
    }
}
