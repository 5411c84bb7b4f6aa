/*
 * Builds an alert in code, passing 0.88 to the base dialog's widthScale. onCreateView makes the
 * fixed parts once: the title, a blue title line, the message, a grey divider and an empty button
 * row. setUiBeforShow fills them from the fluent setters and rebuilds the button row, so setters
 * must be called before that step to show. Buttons are equal-width TextViews split by 1-pixel
 * dividers and labelled from btnText or the defaults.
 */
package com.telnelia.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.base.BaseDialog;

/**
 * Alert with a title, a message and 1 to 3 buttons in a row (2 by default: 取消, 确定). Style 0
 * puts the title on the left over a divider; style 1 centres title and message. Button i runs
 * the i-th listener given to setOnBtnClickL at click time, or dismisses when it has none.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    /**
     * Any value other than STYLE_TWO, not only STYLE_ONE, gives the left-aligned layout with the
     * title line.
     */
    private static final int STYLE_ONE = 0;
    private static final int STYLE_TWO = 1;

    /**
     * Index i is button i's default label, except that a single button takes the second entry (see
     * defaultText).
     */
    private static final String[] DEFAULT_TEXTS = {"取消", "确定", "继续"};

    private String mTitle = "温馨提示";
    private String mContent = "";
    private int mStyle = STYLE_ONE;
    private float mTitleTextSize = 20;
    private int mBtnNum = 2;
    private String[] mBtnTexts;
    /**
     * Starts empty rather than null so the click check against its length works before any
     * listener is set. With no listeners, every button dismisses.
     */
    private OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[0];

    private TextView mTvTitle;
    private View mTitleLine;
    private TextView mTvContent;
    private LinearLayout mLlBtns;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSizeSp) {
        mTitleTextSize = titleTextSizeSp;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // Checked here because setUiBeforShow indexes DEFAULT_TEXTS, which has three entries, so a
        // fourth button would throw ArrayIndexOutOfBoundsException there.
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalArgumentException("btnNum must be 1 to 3");
        }
        mBtnNum = btnNum;
        return this;
    }

    /**
     * There may be fewer texts than buttons: missing ones fall back to defaultText and extra ones
     * are ignored. For example, btnNum(3) with btnText("否", "是") labels the third button 继续.
     */
    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    /**
     * Listeners match buttons by position, so a null entry or a short array leaves those buttons
     * dismissing. Since the array is read on each click, replacing it after show still takes
     * effect.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mOnBtnClickLs = onBtnClickLs == null ? new OnBtnClickL[0] : onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(5));
        root.setBackgroundDrawable(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(5));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleLine = new View(mContext);
        mTitleLine.setBackgroundColor(Color.parseColor("#61AEDC"));
        root.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1)));

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        // The height of 1 is raw pixels, not dp, so the divider stays one pixel thick on any
        // screen.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mLlBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        boolean centre = mStyle == STYLE_TWO;
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setGravity(centre ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // A null or empty title hides the title view, but in style 0 the blue line below it still
        // shows.
        mTvTitle.setVisibility(mTitle == null || mTitle.length() == 0 ? View.GONE : View.VISIBLE);
        mTitleLine.setVisibility(centre ? View.GONE : View.VISIBLE);
        mTvContent.setText(mContent);
        mTvContent.setGravity(centre ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // The row is cleared first so that a repeated call does not append a second set of
        // buttons.
        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
                mLlBtns.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setTextColor(Color.parseColor("#8A000000"));
            btn.setText(mBtnTexts != null && i < mBtnTexts.length ? mBtnTexts[i] : defaultText(i));
            // Copied into a final local so each click listener keeps its own button's index.
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mOnBtnClickLs.length && mOnBtnClickLs[index] != null) {
                        mOnBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the buttons, while each divider
            // takes a fixed 1 px.
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private String defaultText(int index) {
        // A single button is labelled 确定, not 取消. Otherwise the index picks 取消, 确定, 继续 in order,
        // so with two buttons index 1 gives 确定.
        return mBtnNum == 1 ? DEFAULT_TEXTS[1] : DEFAULT_TEXTS[index];
    }
}
