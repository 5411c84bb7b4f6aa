/*
 * Builds a horizontal row of a minus button, a value label and a plus button, each with equal
 * weight, inside a rounded grey border. Both buttons call setValue with the current value plus
 * their step; setValue keeps the value at 1 or above, updates the label and notifies the listener.
 */
package com.telnelia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelia.view.listener.SnappingStepperValueChangeListener;

/**
 * A [-] value [+] stepper for a whole count, starting at 1 and never below 1. Each step tells the
 * listener the new value.
 */
public class SnappingStepper extends LinearLayout {

    private static final int MIN_VALUE = 1;

    private final TextView mTvValue;
    /**
     * Starts at 1; there is no upper limit.
     */
    private int mValue = MIN_VALUE;
    private SnappingStepperValueChangeListener mListener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable border = new GradientDrawable();
        // The stroke width is 1 pixel, not 1dp.
        border.setStroke(1, Color.parseColor("#DCDCDC"));
        border.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(border);
        addView(button("-", -1), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTvValue = new TextView(context);
        mTvValue.setGravity(Gravity.CENTER);
        mTvValue.setMinWidth(dp(40));
        mTvValue.setText(String.valueOf(mValue));
        addView(mTvValue, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(button("+", 1), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Each button has a fixed step: -1 for minus and 1 for plus.
     */
    private TextView button(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setMinWidth(dp(32));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(mValue + step);
            }
        });
        return button;
    }

    private void setValue(int value) {
        // Pressing minus at 1 asks for 0, which is dropped, so neither the label nor the listener
        // sees it; a value equal to the current one is skipped as well.
        if (value < MIN_VALUE || value == mValue) {
            return;
        }
        mValue = value;
        mTvValue.setText(String.valueOf(value));
        if (mListener != null) {
            mListener.onValueChange(this, value);
        }
    }

    /**
     * Rounds to the nearest pixel, so 40dp at density 1.5 gives 60px.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        mListener = listener;
    }

    /** Colour of the value text, from a colour resource id. */
    public void setContentTextColor(int colorRes) {
        // Takes a colour resource id, not a colour value, and only the value label changes; the
        // step buttons keep their colour.
        mTvValue.setTextColor(getResources().getColor(colorRes));
    }

    public int getValue() {
        return mValue;
    }
}
