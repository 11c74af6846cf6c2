/*
 * Shows the title and body of one system message. onCreate reads the "messageId" extra from the
 * launching intent, and getSystemContent posts that id with SystemContentHttp. handleResult fills
 * the two text views on code "0", or sends the user to login on code 201 or 202.
 */
package com.telvario.app.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.ben.message.MessageContentBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.message.SystemContentHttp;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;

import org.json.JSONException;

public class MessageContentActivity extends Activity implements IResultHandler {

    private static final String TAG = "MessageContentActivity";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.message_content_theme)
    TextView messageContentTheme;
    @BindView(R.id.message_content_content)
    TextView messageContentContent;

    /**
     * Starts empty and is overwritten in onCreate; getStringExtra returns null when the extra is
     * absent.
     */
    private String messageId = "";

    private SystemContentHttp systemContentHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        // The launching intent must put the id under the key "messageId".
        messageId = getIntent().getStringExtra("messageId");
        Log.e(TAG, "onCreate: "+messageId );
        viewHeaderTitleTx.setText("消息内容");
        getSystemContent();
    }

    //获取系统消息的内容
    private void getSystemContent() {
        // Built on first use and reused afterwards.
        if (systemContentHttp == null) {
            systemContentHttp = new SystemContentHttp(this, RequestCode.SystemContentHttp);
        }
        systemContentHttp.setMessageId(messageId);
        systemContentHttp.post();
    }

    @OnClick(R.id.view_header_back_Img)
    public void onClick() {
        finish();
    }

    @Override
    public void handleResult(String result, String type) throws JSONException {
        Log.e(TAG, "handleResult: " + result);
        // The result type is not checked, because this screen sends only the content request.
        MessageContentBean bean = GsonUtils.jsonToBean(result, MessageContentBean.class);
        if (bean.getCode().equals("0")) {
            messageContentTheme.setText(bean.getData().getMessage().getMessage_title());
            messageContentContent.setText(bean.getData().getMessage().getMessage_desc());
        } else if ("201".equals(bean.getCode()) || "202".equals(bean.getCode())) {
            ToLoginUtils.toLogin(this);
        }
    }
}
