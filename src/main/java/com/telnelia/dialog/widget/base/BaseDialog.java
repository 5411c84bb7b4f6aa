/*
 * Base for the app's dialogs. onCreate builds a window with no title and a transparent background
 * around the view from onCreateView(). onStart then runs setUiBeforShow(), calls fillWindow() to
 * size and centre the window, and sets or clears dimming. The fluent setters only store fields,
 * and onStart reads those fields on every show, so a change takes effect at the next show.
 * Subclasses call super.fillWindow and then move the window; the self-typed T lets their setters
 * chain without casts.
 */
package com.telnelia.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog whose content comes from onCreateView(). setUiBeforShow() runs on every show, before the
 * window is sized: width and height are the given fractions of the screen (height 0 = wrap
 * content), centred, dimmed behind unless dimEnabled(false). A popup-style dialog wraps its
 * content and does not dim.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /**
     * Read once in the constructor; size() and dp2px() both work from these screen pixels.
     */
    protected DisplayMetrics mDisplayMetrics;
    protected boolean mIsPopupStyle;
    /**
     * The default 1 means full width (MATCH_PARENT), and the default 0 for height means wrap
     * content.
     */
    protected float mWidthScale = 1f;
    protected float mHeightScale;
    protected boolean mDimEnabled = true;

    public BaseDialog(Context context) {
        this(context, false);
    }

    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mContext = context;
        mIsPopupStyle = isPopupStyle;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws because content has already been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(onCreateView());
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        fillWindow(lp);
        window.setAttributes(lp);
        // A popup-style dialog never dims, even when mDimEnabled is true.
        if (mDimEnabled && !mIsPopupStyle) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** Size and place of the window; subclasses adjust after calling this. */
    protected void fillWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = mIsPopupStyle ? ViewGroup.LayoutParams.WRAP_CONTENT : size(mWidthScale, mDisplayMetrics.widthPixels);
        lp.height = mIsPopupStyle ? ViewGroup.LayoutParams.WRAP_CONTENT : size(mHeightScale, mDisplayMetrics.heightPixels);
        // Takes effect only while FLAG_DIM_BEHIND is set in onStart.
        lp.dimAmount = 0.5f;
    }

    private static int size(float scale, int screen) {
        // For example, scale 0.8 on a 1080 px screen gives 864; 1.2 gives MATCH_PARENT; 0 or a
        // negative scale gives WRAP_CONTENT.
        if (scale <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return scale >= 1 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (screen * scale);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // The cast holds as long as every subclass passes its own type as T.
        return (T) this;
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return self();
    }

    protected int dp2px(float dp) {
        // The result is truncated: at density 2.75, dp2px(5) gives 13.75, cast to 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mDisplayMetrics);
    }
}
