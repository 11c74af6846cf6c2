// Stand-in for the JPush Android SDK (cn.jpush.android): only the members the app calls.
package cn.jpush.android.api;

/**
 * The result of an alias operation; error code 0 means success.
 */
public class JPushMessage {
    private int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
