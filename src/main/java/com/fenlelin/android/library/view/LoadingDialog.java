/*
 * Builds the dialog's content entirely in code: an 80dp square card with rounded corners and a
 * spinner half that size centred in it.
 */
package com.fenlelin.android.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载框
 * It shows a spinner on a small dark card; touches outside it do not cancel it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Has to precede setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());
        FrameLayout card = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC makes the black about 80% opaque.
        background.setColor(0xCC000000);
        // One eighth of the card: 10dp at 80dp.
        background.setCornerRadius(size / 8f);
        card.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        card.addView(progressBar, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        setContentView(card, new FrameLayout.LayoutParams(size, size));
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded card visible, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key can still cancel it; only outside touches are turned off.
        setCanceledOnTouchOutside(false);
    }
}
