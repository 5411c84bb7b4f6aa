/*
 * Version-update prompt built on a plain Dialog with the upgrade theme. The UpdataBean constructor
 * stores the context and version and then builds the UI: it wires both buttons to onClick, shows
 * the description and, for a forced update, hides cancel and blocks dismissal by touching outside.
 * Upgrade starts a DownloadApkManager with the download URL and app name. dismiss is overridden so
 * that closing a forced update also finishes the hosting Activity.
 */
package com.telnelia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telnelia.baseapp.R;
import com.telnelia.bean.UpdataBean;

/**
 *
 * 版本更新dialog
 */

public class UpgradeDialog extends Dialog implements View.OnClickListener{
    private UpdataBean mVersion;
    private Context mContext;
    /**
     * The single-argument and theme constructors do not call initialize, so only the UpdataBean
     * constructor produces a populated dialog. mContext is assigned only there.
     */
    public UpgradeDialog(Context context) {
        this(context, R.style.Dialog_UpgradeVerion);
    }

    public UpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * mContext and mVersion must be assigned before initialize, because initialize reads mVersion
     * to fill and configure the view.
     */
    public UpgradeDialog(Context context, UpdataBean version) {
        this(context);
        mContext=context;
        mVersion = version;
        initialize();
    }

    /**
     * 设置基本
     */
    private void initialize() {
        setContentView(R.layout.dialog_upgrade_version);
        Button btnCancel = (Button) findViewById(R.id.btn_dialog_upgrade_cancel);
        btnCancel.setOnClickListener(this);
        findViewById(R.id.btn_dialog_upgrade_upgrade).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_upgrade_info);
        if (mVersion != null) {
            tvTitle.setText(mVersion.getDescribes());
            // For a forced update, cancel is hidden and outside touches are ignored, leaving
            // upgrade as the only button.
            if(mVersion.isIsCompel()){
                btnCancel.setVisibility(View.GONE);
                setCanceledOnTouchOutside(false);
            }
        }

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = window.getWindowManager();
            Display d = wm.getDefaultDisplay();
            if (null != params) {
                // Example: on a display 1080 px wide the dialog becomes (int)(1080 × 0.9) = 972 px
                // wide.
                params.width = (int) (d.getWidth() * 0.9);  // 宽度为屏幕的90%
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.btn_dialog_upgrade_upgrade) {
            // super.dismiss bypasses the override below, so a forced update closes the prompt
            // without finishing the Activity while the download starts.
            super.dismiss();
            // mVersion must be set here because its download URL is read.
            DownloadApkManager downloadApkManager = new DownloadApkManager(mContext, mVersion.getDownloadUrl(),
                    mContext.getResources().getString(R.string.app_name));
            downloadApkManager.beginUpdate();
        } else if (i == R.id.btn_dialog_upgrade_cancel) {
            if (isShowing()) {
                dismiss();
            }
        }
    }
    @Override
    public void dismiss() {
        // Closing a forced update finishes the Activity, which requires mContext to be an
        // Activity. The dialog itself is then dismissed.
        if(mVersion != null && mVersion.isIsCompel()){
            ((Activity) mContext).finish();
        }
        super.dismiss();
    }
}
