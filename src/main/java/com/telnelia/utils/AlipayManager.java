/*
 * Runs an Alipay payment on a worker thread and reports its outcome on the Handler's thread.
 * requestAliPay stores the callback and starts a thread that calls PayTask.pay and posts the raw
 * result string as an SDK_PAY_FLAG message. handleMessage parses that string with PayResult, shows
 * a toast and calls the stored callback. The callback lives in one field, so a second request made
 * before the first result arrives replaces it for both.
 */
package com.telnelia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telnelia.impl.OnPaySuccessInterface;
import com.fenlelin.android.library.tools.pay.alipay.PayResult;

public class AlipayManager {

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Must be an Activity, because the pay thread casts it for PayTask; any other Context throws
     * ClassCastException on that thread.
     */
    private Context mContext;

    private OnPaySuccessInterface mOnPaySuccessInterface;

    public AlipayManager(Context context) {
        mContext = context;
    }

    /**
     * Built during construction with no Looper given, so it runs messages on the constructing
     * thread, which must have a Looper.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" gives a success toast and onPaySuccess, "8000" gives only a
                    // pending toast, and any other value, null included, gives a failure toast and
                    // onPayFail.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        if (mOnPaySuccessInterface != null) {
                            mOnPaySuccessInterface.onPaySuccess();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            if (mOnPaySuccessInterface != null) {
                                mOnPaySuccessInterface.onPayFail();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 调起支付宝支付
     *
     * @param info
     */
    public void requestAliPay(String info, OnPaySuccessInterface onPaySuccessInterface) {
        this.mOnPaySuccessInterface = onPaySuccessInterface;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                // pay blocks until Alipay returns, which is why it runs on its own thread and
                // hands the result back through mHandler.
                String result = alipay.pay(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
