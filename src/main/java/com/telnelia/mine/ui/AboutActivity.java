package com.telnelia.mine.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.telnelia.mine.R;

/**
 * 关于
 * It shows the app's name and its version, read from the package manager.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        initBackTitleBar("关于");
        PackageManager pm = getPackageManager();
        String version = "";
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // our own package is always installed
        }
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(pm));
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
    }
}
