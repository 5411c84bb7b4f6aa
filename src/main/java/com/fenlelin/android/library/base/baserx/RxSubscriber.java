package com.fenlelin.android.library.base.baserx;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.fenlelin.android.library.view.LoadingDialog;

import java.io.IOException;

import rx.Subscriber;

/**
 * 订阅封装
 * It hands results to _onNext and failures, as a readable message, to _onError. With
 * showDialog and an Activity context a loading dialog is shown while the request runs.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final Context mContext;
    private final boolean mShowDialog;
    private LoadingDialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.mShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on the subscribing thread; a dialog can only be shown from the main one.
        if (mShowDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()
                && Looper.myLooper() == Looper.getMainLooper()) {
            mDialog = new LoadingDialog(mContext);
            mDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        String message;
        if (e instanceof IOException) {
            message = "网络异常，请检查网络后重试";
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            message = e.getMessage();
        } else {
            message = "请求失败";
        }
        _onError(message);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
