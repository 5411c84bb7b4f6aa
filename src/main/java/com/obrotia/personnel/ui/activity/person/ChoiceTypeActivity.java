/*
 * Deprecated screen that only inflates its layout and sets a back-button title bar; it has no
 * further behaviour.
 */
package com.obrotia.personnel.ui.activity.person;

import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.obrotia.personnel.R;

@Deprecated
public class ChoiceTypeActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_choice_type;
    }

    @Override
    public void initData() {
        initBackTitleBar("选择职位类型");
    }
}
