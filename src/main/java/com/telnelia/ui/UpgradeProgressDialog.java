/*
 * Download-progress dialog whose layout is built in the constructor. Callers push progress through
 * setProgress and setProgressText. The cancel button only forwards to the listener set with
 * setNegativeButton, so the dialog stays open until that listener acts. Every dismiss also
 * finishes the Activity passed as context.
 */
package com.telnelia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnelia.baseapp.R;

/**
 *
 * 版本更新下载进度
 */

public class UpgradeProgressDialog extends Dialog implements View.OnClickListener {
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private OnCancelListener mListener;
    private Context context;

    /**
     * This interface is the dialog's own, separate from DialogInterface.OnCancelListener, and
     * receives this dialog when cancel is tapped.
     */
    public interface OnCancelListener {
        void onCancel(DialogInterface dialog);
    }

    public UpgradeProgressDialog(Context context) {

        this(context, R.style.Dialog_UpgradeVerion);
    }

    /**
     * initialize runs inside the constructor, so the progress setters work as soon as the dialog
     * exists.
     */
    public UpgradeProgressDialog(Context context, int themeResId) {

        super(context, themeResId);
        this.context=context;
        initialize();
    }

    private void initialize() {
        setContentView(R.layout.dialog_upgrade_progress);
        findViewById(R.id.btn_upgrade_progress_cancel).setOnClickListener(this);
        mTextView = (TextView) findViewById(R.id.tv_upgrade_progress);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_upgrade);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = window.getWindowManager();
            Display d = wm.getDefaultDisplay();
            if (null != params) {
                // Example: a display 720 px wide gives a dialog (int)(720 × 0.9) = 648 px wide.
                params.width = (int) (d.getWidth() * 0.9);  // 宽度为屏幕的90%
                window.setAttributes(params);
            }

        }
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();

        if (i == R.id.btn_upgrade_progress_cancel) {
            // setNegativeButton must be called before the button can be tapped, because the
            // listener is invoked directly.
            mListener.onCancel(UpgradeProgressDialog.this);

        }
    }
    public void setNegativeButton(OnCancelListener l) {
        mListener = l;
    }

    public void setProgress(int progress) {
        // The value is read against the bar's maximum as set by the layout.
        mProgressBar.setProgress(progress);
    }

    public void setProgressText(String text) {
        mTextView.setText(text);
    }
    @Override
    public void dismiss() {
        // The Activity is finished after the dialog closes, on every dismiss. The cast requires
        // the constructor's Context to be an Activity.
        super.dismiss();
        ((Activity) context).finish();
    }
}
