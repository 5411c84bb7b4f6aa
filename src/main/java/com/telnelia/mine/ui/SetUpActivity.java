/*
 * Reminder settings screen reached by the route "/mine/SetUpActivity": it binds its layout, sets a
 * back title bar and looks up three rows. No click listeners are attached to these rows here.
 */
package com.telnelia.mine.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.telnelia.mine.R;
import com.fenlelin.android.library.base.view.activity.BaseActivity;

@Route(path = "/mine/SetUpActivity")
public class SetUpActivity extends BaseActivity {

    private SuperTextView stvSetting;
    private SuperTextView stvCollectionSetup;
    private SuperTextView stvPushSetup;

    @Override
    public int bindLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    public void initData() {
        initBackTitleBar("提醒");
        findViews();
    }

    private void findViews() {
        stvSetting =  findViewById(R.id.stv_setting);
        stvCollectionSetup =  findViewById(R.id.stv_collection_setup);
        stvPushSetup =  findViewById(R.id.stv_push_setup);

    }
}
