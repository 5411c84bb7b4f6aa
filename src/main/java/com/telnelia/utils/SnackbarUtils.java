package com.telnelia.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builder over a support design Snackbar: Custom(view, message, durationMs) then styling calls,
 * then show().
 */
public class SnackbarUtils {

    private static final int COLOR_CONFIRM = 0xff4caf50;

    private final Snackbar mSnackbar;

    private SnackbarUtils(Snackbar snackbar) {
        mSnackbar = snackbar;
    }

    /** A snackbar on the view's screen holding the message for durationMs milliseconds. */
    public static SnackbarUtils Custom(View view, String message, int durationMs) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.setDuration(durationMs);
        return new SnackbarUtils(snackbar);
    }

    /** Where the bar sits (e.g. Gravity.TOP) when its parent is a FrameLayout. */
    public SnackbarUtils gravityFrameLayout(int gravity) {
        View bar = mSnackbar.getView();
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
            bar.setLayoutParams(lp);
        }
        return this;
    }

    /** Message text centred in the bar. */
    public SnackbarUtils messageCenter() {
        TextView text = message();
        if (text != null) {
            text.setGravity(Gravity.CENTER);
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        return this;
    }

    /** The confirm look: green bar, white text. */
    public SnackbarUtils confirm() {
        mSnackbar.getView().setBackgroundColor(COLOR_CONFIRM);
        TextView text = message();
        if (text != null) {
            text.setTextColor(Color.WHITE);
        }
        return this;
    }

    public void show() {
        mSnackbar.show();
    }

    private TextView message() {
        return (TextView) mSnackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
    }
}
