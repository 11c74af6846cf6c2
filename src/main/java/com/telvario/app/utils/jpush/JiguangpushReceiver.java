/*
 * Handles two JPush broadcasts. A tapped notification opens the screen chosen by its link, and a
 * custom message posts an EventBus refresh event. Both read the "cn.jpush.android.EXTRA" string
 * and parse it with fastjson into a map. They then turn the string form of its "param" entry into
 * a bean with GsonUtils. Activities are started with FLAG_ACTIVITY_NEW_TASK because the receiver's
 * context is not an Activity.
 */
package com.telvario.app.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telvario.app.activity.huodong.HuodongDistoryInfoActivity;
import com.telvario.app.activity.huodong.HuodongInfoActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.activity.message.MessageContentActivity;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.ben.jpush.JPCustomMessageBean;
import com.telvario.app.ben.jpush.JPNotityMessageBean;
import com.telvario.app.utils.GsonUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送接收
 */
public class JiguangpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JiguangpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.e(TAG, "onReceive: " + extras);
            if (extras != null && !"".equals(extras)) {
                // The extras JSON needs a "param" entry whose string form is JSON for the bean
                // holding the link; without one nothing is opened.
                Map<String, Object> extrasMap = JSON.parseObject(extras, Map.class);

                Object param = extrasMap.get("param");
                if (param == null) {
                    return;
                }
                JPNotityMessageBean notityMessageBean = GsonUtils.jsonToBean(param.toString(), JPNotityMessageBean.class);
                String link = notityMessageBean.getLink();
                // Links are matched by substring in this order, and only the first matching branch
                // runs.
                if (link.indexOf("activity-list-join") > -1) {
                    Intent myEventsIntent = new Intent(context, MyHuooDongActivity.class);
                    myEventsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myEventsIntent);
                } else if (link.indexOf("message-detail") > -1) {
                    String linkParam = link.replace("pyservice://message-detail:","");
                    Log.e(TAG, "onReceive: "+linkParam);

                    Intent messageIntent = new Intent(context, MessageContentActivity.class);
                    messageIntent.putExtra("messageId",linkParam);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageIntent);
                } else if (link.indexOf("activity-detail-history") > -1) {
                    // The text after the prefix is passed as activity_id, the same extra name used
                    // by the to-join branch.
                    String linkParam = link.replace("pyservice://activity-detail-history:","");
                    Intent historyIntent = new Intent(context, HuodongDistoryInfoActivity.class);
                    historyIntent.putExtra("activity_id",linkParam);
                    historyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(historyIntent);
                } else if (link.indexOf("activity-detail-tojoin") > -1) {
                    // A link that matches none of these four substrings opens nothing.
                    String linkParam = link.replace("pyservice://activity-detail-tojoin:","");

                    Intent eventIntent = new Intent(context, HuodongInfoActivity.class);
                    eventIntent.putExtra("activity_id",linkParam);
                    eventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(eventIntent);
                }
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "onReceive: " + bundle.getString("cn.jpush.android.EXTRA"));
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // A message without extras, or without a param in them, is ignored.
            if (extras == null || extras.equals("")) {
                return;
            }
            Map<String, Object> extrasMap = JSON.parseObject(extras, Map.class);

            Object param = extrasMap.get("param");
            if (param == null) {
                return;
            }
            Log.e(TAG, "onReceive: " + extras);
            JPCustomMessageBean messageBean = GsonUtils.jsonToBean(param.toString(), JPCustomMessageBean.class);
            // data_type picks which ExitAppCallbackBean flag is set to "yes". The bean is posted
            // to the default EventBus for its subscribers.
            if ("activity-main".equals(messageBean.getData_type())) {
                // 刷新活动列表
                ExitAppCallbackBean exitAppCallbackBean = new ExitAppCallbackBean();
                exitAppCallbackBean.setRefreshRBhome("yes");
                EventBus.getDefault().post(exitAppCallbackBean);
                Log.e(TAG, "onReceive: activity-main" + messageBean.getData_type());
            } else if ("message".equals(messageBean.getData_type())) {
                // 刷新信息列表
                ExitAppCallbackBean exitAppCallbackBean = new ExitAppCallbackBean();
                exitAppCallbackBean.setRefreshMessage("yes");
                EventBus.getDefault().post(exitAppCallbackBean);
                Log.e(TAG, "onReceive: message" + messageBean.getData_type());
            } else if ("user".equals(messageBean.getData_type())) {
                // 刷新我的
                ExitAppCallbackBean exitAppCallbackBean = new ExitAppCallbackBean();
                // Any other data_type posts no event.
                exitAppCallbackBean.setUser("yes");
                EventBus.getDefault().post(exitAppCallbackBean);
            }
        }
    }
}
