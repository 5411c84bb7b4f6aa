/*
 * Lifecycle hooks an activity's presenter implements: creation and destruction callbacks.
 */
package com.fenlelin.android.library.base.view.ipml;

/**
 * Activity 事件统一处理接口
 */
public interface ActivityPresenterImpl {
    void onCreate();
    void onDestroy();
}
