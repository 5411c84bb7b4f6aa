package com.telnelia.http.url;

public class HttpUrls {

    //正式
    public static final String HTTP_URL = "http://api.shopdemo.example/";
    /**
     * Not derived from HTTP_URL: it uses a different host and has no trailing slash, so any image
     * path joined to it needs its own leading slash.
     */
    public static final String HTTP_IMG_URL = "http://test.shopdemo.example";

    //首页接口链接
    public static final String HTTP_URL_HOME = HTTP_URL + "Home/";
    //首页呼叫中心接口链接
    public static final String HTTP_URL_HOME_CALLCENTER = HTTP_URL_HOME + "Callcenter/";
    //详情或者购物车
    public static final String HTTP_URL_CART = HTTP_URL_HOME + "Cart/";
    //分类
    public static final String HTTP_URL_SORT = HTTP_URL_HOME + "class/";
    //个人中心接口链接
    public static final String HTTP_URL_USER_CNETER = HTTP_URL_HOME + "Pcenter/";
    //个人中心积分接口链接
    public static final String HTTP_URL_USER_INTEGRAL = HTTP_URL_HOME + "integral/";
    //订单接口
    public static final String HTTP_URL_ORDER = HTTP_URL_HOME + "Order/";
}
