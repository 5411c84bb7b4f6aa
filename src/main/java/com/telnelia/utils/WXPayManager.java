/*
 * Starts a WeChat Pay request from a prepay result bean. requestWXPay copies the bean's fields
 * into an SDK PayReq, creates an IWXAPI for the bean's app id, registers that id and then sends
 * the request to the WeChat client.
 */
package com.telnelia.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.telnelia.bean.WXPayResponseBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayManager {

    /**
     * Because this field is static, it holds the app id from the most recent requestWXPay call for
     * any code that reads it afterwards.
     */
    public static String APP_ID;
    private Context mContext;


    private ProgressDialog mLoadingDialog;

    public WXPayManager(Context context) {
        this.mContext = context;
    }

    public void requestPay(String invoiceId) {

    }


    /**
     * 微信支付
     */
    public void requestWXPay(WXPayResponseBean mPrePayResult) {

        APP_ID = mPrePayResult.getAppid();
        PayReq req = new PayReq();
        req.appId = mPrePayResult.getAppid();
        req.partnerId = mPrePayResult.getPartnerid();
        req.prepayId = mPrePayResult.getPrepayid();
        req.nonceStr = mPrePayResult.getNoncestr();
        // PayReq takes the timestamp as a string, so the numeric value is converted here.
        req.timeStamp = String.valueOf(mPrePayResult.getTimestamp());
        req.packageValue = mPrePayResult.getPackageX();
        req.sign = mPrePayResult.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);

    }


}
