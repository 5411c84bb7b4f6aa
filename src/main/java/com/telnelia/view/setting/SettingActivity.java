/*
 * Screen that only inflates the settings layout; initData is empty, so nothing is loaded here.
 */
package com.telnelia.view.setting;

import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.activity.BaseActivity;

/**
 * 设置页面
 *
 */

public class SettingActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

}
