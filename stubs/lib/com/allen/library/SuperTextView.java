/* Stand-in for SuperTextView (com.allen.library), which is not served: only the members this app calls. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style row: [left icon] [left top text / left text / left bottom text] ... [right text]
 * [right icon]. Texts that are never set stay hidden (top, bottom) or empty; icons have no size
 * until they get a drawable and are at most 40dp. The layout attribute sLeftTextString (string,
 * declared as &lt;attr&gt; in values) gives the left text.
 */
public class SuperTextView extends LinearLayout {

    private final ImageView mLeftIcon;
    private final ImageView mRightIcon;
    private final TextView mLeftTopText;
    private final TextView mLeftText;
    private final TextView mLeftBottomText;
    private final TextView mRightText;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        mLeftIcon = icon(context);
        LayoutParams leftIconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftIconParams.rightMargin = dp(10);
        addView(mLeftIcon, leftIconParams);

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(VERTICAL);
        mLeftTopText = text(context, 15, 0xFF333333);
        mLeftTopText.setVisibility(GONE);
        mLeftText = text(context, 15, 0xFF333333);
        mLeftBottomText = text(context, 13, 0xFF999999);
        mLeftBottomText.setVisibility(GONE);
        leftColumn.addView(mLeftTopText);
        leftColumn.addView(mLeftText);
        leftColumn.addView(mLeftBottomText);
        addView(leftColumn, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mRightText = text(context, 14, 0xFF999999);
        mRightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightText.setCompoundDrawablePadding(dp(5));
        LayoutParams rightTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightTextParams.leftMargin = dp(10);
        addView(mRightText, rightTextParams);

        mRightIcon = icon(context);
        LayoutParams rightIconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightIconParams.leftMargin = dp(5);
        addView(mRightIcon, rightIconParams);

        TypedArray a = attr(context, attrs, "sLeftTextString");
        if (a != null) {
            mLeftText.setText(a.getText(0));
            a.recycle();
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

    private ImageView icon(Context context) {
        ImageView icon = new ImageView(context);
        icon.setAdjustViewBounds(true);
        icon.setMaxWidth(dp(40));
        icon.setMaxHeight(dp(40));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return icon;
    }

    private TextView text(Context context, int sp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        return text;
    }

    public SuperTextView setLeftString(CharSequence string) {
        mLeftText.setText(string);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence string) {
        mLeftTopText.setText(string);
        mLeftTopText.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence string) {
        mLeftBottomText.setText(string);
        mLeftBottomText.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        mRightText.setText(string);
        return this;
    }

    public TextView getRightTextView() {
        return mRightText;
    }

    public ImageView getLeftIconIV() {
        return mLeftIcon;
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }

    /** Puts the drawable left of the right text (null removes it), keeping the other sides. */
    public SuperTextView setRightTvDrawableLeft(Drawable drawable) {
        Drawable[] drawables = mRightText.getCompoundDrawables();
        mRightText.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
        return this;
    }

    /** Puts the drawable right of the right text (null removes it), keeping the other sides. */
    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        Drawable[] drawables = mRightText.getCompoundDrawables();
        mRightText.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
