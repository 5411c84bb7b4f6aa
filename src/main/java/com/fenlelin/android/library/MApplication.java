package com.fenlelin.android.library;

import android.app.Application;
import android.content.Context;

/**
 * Application基类
 * It keeps the application context for code that has no context of its own.
 */
public class MApplication extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return sAppContext;
    }
}
