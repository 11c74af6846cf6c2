// Stand-in for the JPush Android SDK (cn.jpush.android): only the members the app calls.
package cn.jpush.android.api;

/**
 * The result of an alias operation; error code 0 means success.
 */
public class JPushMessage {
    private int sequence;
    private String alias;
    private int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
