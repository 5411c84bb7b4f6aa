package com.telnelia.mine.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        box.setPadding(0, pad, 0, pad);
        TextView name = new TextView(this);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        name.setText(getApplicationInfo().loadLabel(pm));
        box.addView(name);
        TextView versionView = new TextView(this);
        versionView.setText("版本 " + version);
        box.addView(versionView);
        ((ViewGroup) mView).addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
