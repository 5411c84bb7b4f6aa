/*
 * Fragment contract: a layout id plus hooks that receive saved state, the inflated content view
 * and data setup.
 */
package com.fenlelin.android.library.base.view;

import android.os.Bundle;
import android.view.View;

import com.fenlelin.android.library.base.IBaseConstant;

public interface IBaseFragment extends IBaseConstant {
    void initData();
    void initParams(Bundle instanceState);
    void initView(View mContentView);
    int bindLayout();
}
