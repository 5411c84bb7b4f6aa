/*
 * Holds the absolute endpoint addresses LoginApi uses to request a code and to log in.
 */
package com.obrotia.loginmodel.api;

public class LoginUrl {

    //获取验证码
    public static final String GETCODE = "https://account.example/system/getcode";

    //登录
    public static final String POSTLOGIN = "https://account.example/system/login";

}
