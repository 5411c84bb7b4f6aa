package com.telnelia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The payment data an order answers with: the WeChat pay request fields under WeChat's own keys,
 * the Alipay order string (Url) and the order id.
 */
public class WXPayResponseBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String Url;
    private String OrderId;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getUrl() {
        return Url;
    }

    public String getOrderId() {
        return OrderId;
    }
}
