package com.telnelia.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Dialog along the bottom edge of the screen, full width, as high as its content unless
 * heightScale is set.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void fillWindow(WindowManager.LayoutParams lp) {
        super.fillWindow(lp);
        lp.gravity = Gravity.BOTTOM;
    }
}
