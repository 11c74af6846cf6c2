/*
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal, not served by any registry): what FinalHttp
 * calls back on the main thread. Written from the app's callers.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    private boolean progress = true;
    private int rate = 1000;

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    public boolean isProgress() {
        return progress;
    }

    public AjaxCallBack<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }
}
