/*
 * Shows the message center, with one row for activity messages and one for system messages. Each
 * row has a text view that becomes visible when the server reports a nonzero count for that type.
 * onCreate posts a GeneralHttp request, and its reply in handleResult either reveals those text
 * views or sends the user to login on code 201 or 202. Tapping a row opens that type's list screen
 * and hides its text view locally.
 */
package com.telvario.app.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.ben.message.MessageNumberBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;

import org.json.JSONException;

public class MessageCenterActivity extends Activity implements IResultHandler {

    private static final String TAG = "MessageCenterActivity";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.rl_huodong_message)
    RelativeLayout rlHuodongMessage;
    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMessage;
    @BindView(R.id.tv_huodong_message)
    TextView tvHuodongMessage;
    @BindView(R.id.tv_system_message)
    TextView tvSystemMessage;
    /**
     * Created on first use and reused for any later count request.
     */
    private GeneralHttp generalHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_messagecenter);
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("消息中心");
        // Counts are fetched only here, so coming back to this screen from a list does not refresh
        // them.
        getMessageNumber();
    }

    //获取消息中心各种消息的条数
    private void getMessageNumber() {
        if (generalHttp == null) {
            generalHttp = new GeneralHttp(this, RequestCode.MessageNumberHttp);
        }
        generalHttp.putDomain("user/message/main");
        generalHttp.post();
    }

    @OnClick({R.id.view_header_back_Img, R.id.rl_huodong_message, R.id.rl_system_message})
    public void onClick(View view) {
        // The back image and both rows share this method, and the switch tells them apart by view
        // id.
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.rl_huodong_message:
                startActivity(new Intent(this, HuodongMessageActivity.class));
                // Hidden right after the list screen opens, with no call to the server, so the
                // screen does not re-read the count.
                tvHuodongMessage.setVisibility(View.GONE);
                break;
            case R.id.rl_system_message:
                startActivity(new Intent(this, SystemMessageActivity.class));
                tvSystemMessage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleResult(String result, String type) throws JSONException {
        Log.e(TAG, "handleResult: " + result);
        if (type.equals(RequestCode.MessageNumberHttp)) {
            MessageNumberBean bean = GsonUtils.jsonToBean(result, MessageNumberBean.class);
            if (bean.getCode().equals("0")) {
                int activity = bean.getData().getActivity();
                int system = bean.getData().getSystem();
                // A count only ever turns its text view on and never hides one. For example,
                // activity 3 and system 0 show only the activity-row text view.
                if (activity != 0) {
                    tvHuodongMessage.setVisibility(View.VISIBLE);
                }
                if (system != 0) {
                    tvSystemMessage.setVisibility(View.VISIBLE);
                }
            } else if ("201".equals(bean.getCode()) || "202".equals(bean.getCode())) {
                ToLoginUtils.toLogin(this);
            }
        }

    }
}
