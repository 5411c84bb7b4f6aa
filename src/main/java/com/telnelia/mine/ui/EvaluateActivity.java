/*
 * Shows two buttons: one sends the user to this app's own store page, the other opens
 * FeedbackActivity. The activity is its own click listener, so both buttons route through onClick
 * by view id.
 */
package com.telnelia.mine.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telnelia.mine.R;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.flyco.roundview.RoundTextView;

import java.util.Arrays;

/**
 * @function:  <评价>
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    private RoundTextView rtvGoSup, rtvFeedBack;

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initData() {
        initBackTitleBar("评价");
        findViews();
    }

    private void findViews() {
        rtvGoSup = (RoundTextView) findViewById(R.id.rtv_go_sup);
        rtvFeedBack = (RoundTextView) findViewById(R.id.rtv_feed_back);
        rtvGoSup.setOnClickListener(this);
        rtvFeedBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rtv_go_sup) {//支持
            // Logs the app signature and its SHA1 before the store jump; the log has no effect on
            // the navigation.
            LogUtils.a("=====share=====" + Arrays.toString(AppUtils.getAppSignature()) + "========百度Share1==========" + AppUtils.getAppSignatureSHA1());
            goToMarket(AppUtils.getAppPackageName());
        } else if (id == R.id.rtv_feed_back) {//反馈
            doStartActivity(FeedbackActivity.class);
        }
    }

    /**
     * 应用内跳转至应用市场
     */
    public void goToMarket(String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

        }
    }
}
