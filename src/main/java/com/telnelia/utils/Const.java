/*
 * App-wide constants: broadcast action names, the WeChat app id, client package names, the default
 * share image, the first-launch key and the SharedPreferences file name.
 */
package com.telnelia.utils;

public class Const {
    public static final String ACTION_LOGIN_SUCCESS = "com.cjwsc.intent.action.LOGIN_SUCCESS";
    public static final String ACTION_WX_PAY_SUCCESS = "com.cjwsc.intent.action.WX_PAY_SUCCESS";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    public static final String WEIBO_PACKAGE_NAME = "com.sina.weibo";
    public static final String TECENT_PACKAGE_NAME = "com.tencent.mobileqq";
    /*分享的图片默认地址*/
    public static final String APP_IMG_URL = "http://public.shop.example/images/icon_ostore.png";
    public static final String IS_FIRST_TIME = "is_first_time";//第一次启动
    public static  final boolean APP_RECRUIT = false;
    public static  final String KEY_SP = "cyw_sp";//sp文件名
}
