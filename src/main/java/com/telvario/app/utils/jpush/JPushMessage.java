/*
 * Receives JPush callbacks and logs the error code of each alias operation, where 0 means success.
 */
package com.telvario.app.utils.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushMessage extends JPushMessageReceiver {
    private static final String TAG = "JPushMessage";


    @Override
    public void onAliasOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, "onAliasOperatorResult错误码 0为成功: "+jPushMessage.getErrorCode()+"");
    }
}
