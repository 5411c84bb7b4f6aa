/* Stand-in for Flyco RoundView (com.flyco.roundview), which is not served: only the members this app calls. */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints its view's background as a GradientDrawable: fill colour, corner radius and stroke.
 * Layout attributes, read when the app's resources declare them (as &lt;attr&gt; in values):
 * rv_backgroundColor (color), rv_cornerRadius (dimension), rv_strokeWidth (dimension),
 * rv_strokeColor (color). Without any of them the view keeps the background the layout gave it.
 */
public class RoundViewDelegate {

    private final View mView;
    private int mBackgroundColor;
    private float mCornerRadius;
    private int mStrokeWidth;
    private int mStrokeColor;

    RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        boolean styled = false;
        TypedArray a = attr(context, attrs, "rv_backgroundColor");
        if (a != null) {
            mBackgroundColor = a.getColor(0, 0);
            a.recycle();
            styled = true;
        }
        a = attr(context, attrs, "rv_cornerRadius");
        if (a != null) {
            mCornerRadius = a.getDimension(0, 0);
            a.recycle();
            styled = true;
        }
        a = attr(context, attrs, "rv_strokeWidth");
        if (a != null) {
            mStrokeWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
            styled = true;
        }
        a = attr(context, attrs, "rv_strokeColor");
        if (a != null) {
            mStrokeColor = a.getColor(0, 0);
            a.recycle();
            styled = true;
        }
        if (styled) {
            applyBackground();
        }
    }

    /** The attribute's value in a one-entry array, or null when it is not declared or not set. */
    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = attrs == null ? 0 : context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (a.hasValue(0)) {
            return a;
        }
        a.recycle();
        return null;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        mView.setBackground(drawable);
    }
}
