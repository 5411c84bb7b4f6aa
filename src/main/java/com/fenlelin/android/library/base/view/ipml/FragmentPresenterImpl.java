/*
 * Lifecycle hooks a fragment's presenter implements: resume and destruction callbacks.
 */
package com.fenlelin.android.library.base.view.ipml;

/**
 * Fragment 事件统一处理接口
 */
public interface FragmentPresenterImpl {
    void onResume();
    void onDestroy();
}
