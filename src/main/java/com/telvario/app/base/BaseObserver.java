/*
 * Wraps an RxJava observer of BaseEntry responses with a loading dialog and a split between
 * network and other failures. The dialog is shown when the observer is constructed, before
 * subscription, and onRequestEnd dismisses it when the stream completes or errors. Subclasses
 * supply onSuccees for each item and onFailure for errors.
 */
package com.telvario.app.base;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.telvario.app.ui.DialogLoading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseEntry<T>> {
    protected Context mContext;
    private DialogLoading loading;
    private String labelTxt;

    public BaseObserver(Context context,String labelTxt) {
        mContext = context;
        this.labelTxt = labelTxt;
        loading=new DialogLoading(context);
        loading.showloading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseEntry<T> baseBean) {
        try {
            // Exceptions from onSuccees are printed and handed to onError, as a failure.
            onSuccees(baseBean);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        try {
            // Only these four exception types count as network errors. An UnknownHostException
            // gives onFailure(e, true), while an exception thrown from onSuccees gives false.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, true);
            } else {
                onFailure(e, false);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        onRequestEnd();
    }

    protected void onRequestStart() {
    }

    protected void onRequestEnd() {
        // Clearing the field turns later calls into no-ops. This matters because onError can
        // follow a failed onNext and onComplete may still come after it.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected abstract void onSuccees(BaseEntry<T> t) throws Exception;

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;
}
