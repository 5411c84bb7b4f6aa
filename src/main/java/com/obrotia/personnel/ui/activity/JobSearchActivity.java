/*
 * Activity that shows the job-search layout and loads no data of its own.
 */
package com.obrotia.personnel.ui.activity;

import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.obrotia.personnel.R;

public class JobSearchActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_job_search;
    }

    @Override
    public void initData() {

    }
}
