/*
 * Keeps the logged-in user's LoginInfoBean in one process-wide instance and loads it lazily from
 * the ACache entry "LoginInfoBean". init must receive the Application before any lookup.
 * getUserIdInfo returns the held user or fills it in, and getUserId and isLogin both read from it.
 * Calling init again reloads the user from the cache.
 */
package com.telnelia.baseapp;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.telnelia.bean.LoginInfoBean;

/**
 * 用于维护账户信息
 */

public final class AccountHelper {

    private final static String TAG = AccountHelper.class.getSimpleName();
    private static AccountHelper instance;
    private Application application;

    private AccountHelper(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new AccountHelper(application);
        } else {
            // A repeat init replaces the held user with whatever the cache holds now. The instance
            // keeps the Application it was first created with.
            instance.user = (LoginInfoBean) ACache.get(application).getAsObject("LoginInfoBean");
        }
    }


    /**
     * 获取用户登录状态
     *
     * @return isLogin
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank id counts as logged
        // out.
        return !TextUtils.isEmpty(AccountHelper.getUserId());
    }

    /**
     * 获取用户ID
     * @return
     */
    public static String getUserId() {
        return AccountHelper.getUserIdInfo().getUserId();
    }

    private LoginInfoBean user;

    /**
     * 获取用户ID 和 Token信息
     *
     * @return
     */
    public static synchronized LoginInfoBean getUserIdInfo() {
        // Without init, each call returns a new bean that is never stored, so changes made to it
        // are lost.
        if (instance == null) {
            LogUtils.e("AccountHelper instances is null, you need call init() method.");
            return new LoginInfoBean();
        }
        // Checks the cache first, then falls back to an empty bean, so the result is never null.
        // The method is synchronized so the check and fill happen as one step. The empty fallback
        // is kept, so the cache is not read again until init runs.
        if (instance.user == null) {
            instance.user = (LoginInfoBean) ACache.get(instance.application).getAsObject("LoginInfoBean");
        }
        if (instance.user == null) {
            instance.user = new LoginInfoBean();
        }
        return instance.user;
    }



    private static boolean isCompany(){

		if (!isLogin()){

		}
        return false;
    }

    /**
     * 是否需要更新token
     *
     * @return
     */
    public static boolean updateUserToken() {
        return false;
    }

    public static boolean login() {
        updateUserToken();
        return false;
    }

    public static boolean loginOut(View view, Runnable runnable) {
        // 传递 view 的目的是，做一个延迟
        clearUserCache();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
        return false;
    }


    public static void clearAndPostBrodcat(Application application) {
    }

    private static void clearUserCache() {
    }

    public static void cleanUserToken() {
    }

}
