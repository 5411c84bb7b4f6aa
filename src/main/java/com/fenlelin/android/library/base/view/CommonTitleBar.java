/*
 * Builds the title bar in code rather than from XML and keeps its five views for the lifetime of
 * the bar. The title is added first and fills the whole bar, so the images added after it are
 * drawn over it and receive touches first. Callers change only text, visibility, click handling
 * and image content through the accessors.
 */
package com.fenlelin.android.library.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏
 * It shows a back image on the left, the title in the middle, two images on the right and a line
 * along the bottom. The images start hidden.
 */
public class CommonTitleBar extends RelativeLayout {

    private ImageView mLeftImage;
    private TextView mMidText;
    private ImageView mRightImage;
    private ImageView mRightImageTwo;
    private View mBottomLine;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum 48dp; each child uses MATCH_PARENT height, so they all stretch to whatever
        // height the parent finally gives the bar.
        setMinimumHeight(dp(48));
        int pad = dp(12);

        mMidText = new TextView(context);
        mMidText.setTextColor(Color.parseColor("#333333"));
        mMidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mMidText.setSingleLine(true);
        mMidText.setEllipsize(TextUtils.TruncateAt.END);
        mMidText.setGravity(Gravity.CENTER);
        // Reserves 64dp on each side for the side images; a longer title is cut with an ellipsis
        // at its end within the padded area.
        mMidText.setPadding(dp(64), 0, dp(64), 0);
        addView(mMidText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLeftImage = new ImageView(context);
        // Ids come from generateViewId, so they cannot clash with ids from the app's resources.
        mLeftImage.setId(View.generateViewId());
        mLeftImage.setPadding(pad, 0, pad, 0);
        mLeftImage.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftImage, leftParams);

        mRightImage = new ImageView(context);
        // The right image needs an id because the second right image is positioned LEFT_OF it.
        mRightImage.setId(View.generateViewId());
        mRightImage.setPadding(pad, 0, pad, 0);
        mRightImage.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightImage, rightParams);

        mRightImageTwo = new ImageView(context);
        // No right padding: the gap on that side comes from the first right image's own left
        // padding.
        mRightImageTwo.setPadding(pad, 0, 0, 0);
        mRightImageTwo.setVisibility(GONE);
        LayoutParams rightTwoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTwoParams.addRule(LEFT_OF, mRightImage.getId());
        // Sits at the right edge itself while the first right image is hidden.
        rightTwoParams.alignWithParent = true;
        addView(mRightImageTwo, rightTwoParams);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 is raw pixels, not dp, so the line stays one pixel thick on every screen.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lineParams);
    }

    /**
     * Converts dp to pixels for this display and truncates; e.g. 12dp at density 2.0 gives 24, and
     * a result of 17.5 pixels would give 17.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setMidText(String text) {
        mMidText.setText(text);
    }

    public ImageView getLeftImageView() {
        return mLeftImage;
    }

    public void setLeftImageVisible(boolean visible) {
        mLeftImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImageOnClickListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public ImageView getRightImage() {
        return mRightImage;
    }

    public void setRifhtImageVisible(boolean visible) {
        mRightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getRightImageTwo() {
        return mRightImageTwo;
    }

    public void setRifhtImageTwoVisible(boolean visible) {
        mRightImageTwo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setButtomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
