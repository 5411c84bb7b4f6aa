/*
 * Contract for activity base classes: a layout id from bindLayout, or a nonzero id from bindView
 * for an own layout, plus hooks for bundle, parameter, view and data setup.
 */
package com.fenlelin.android.library.base.view;

import com.fenlelin.android.library.base.IBaseConstant;

public interface IBaseActivity extends IBaseConstant {
    /**
     * 绑定布局
     * @return
     */
    int bindLayout();

    /**
     * 初始化BundleModel
     */
    void initBundle();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化Parms
     */
    void initParms();

    /**
     * 初始化View
     */
    void initView();

    /**
     * 绑定自己布局
     * @return
     */
    int bindView();
}
