// Stand-in for the JPush Android SDK (cn.jpush.android): only the members the app calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's receiver for JPush operation results; JPushInterface calls it directly.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
    }
}
