package com.fenlelin.android.library.base.view.activity;

/**
 * App状态
 * It stays 0 until a screen has been created, then holds what BaseActivity sets (1).
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = 0;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
