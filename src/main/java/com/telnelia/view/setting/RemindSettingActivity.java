/*
 * Screen that only inflates the remind-setting layout; initData loads nothing, so everything shown
 * comes from the layout.
 */
package com.telnelia.view.setting;

import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.activity.BaseActivity;

/**
 * 通知提醒设置
 *
 */
public class RemindSettingActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_remind_setting;
    }

    @Override
    public void initData() {

    }
}
