// Stand-in for the JPush Android SDK (cn.jpush.android): only the members the app calls.
// There is no push service here: the alias is kept on the device and the result is reported at once.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Keeps the push alias in SharedPreferences "jpush", key "alias" ("" once deleted), and reports each
 * alias operation to the app's JPushMessageReceiver (the manifest receiver for RECEIVE_MESSAGE).
 */
public class JPushInterface {
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /**
     * Nothing to connect to in the stand-in.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        saveAlias(context, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        saveAlias(context, "");
    }

    private static void saveAlias(Context context, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : receivers) {
            Object receiver;
            try {
                receiver = Class.forName(info.activityInfo.name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            if (receiver instanceof JPushMessageReceiver) {
                ((JPushMessageReceiver) receiver).onAliasOperatorResult(context, new JPushMessage(0));
            }
        }
    }
}
