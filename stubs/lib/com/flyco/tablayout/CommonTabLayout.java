/* Stand-in for Flyco TabLayout (com.flyco.tablayout), which is not served: only the members this app calls. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width tabs, each an icon above its title; the current tab shows its selected icon
 * and the accent text colour. A tap on another tab makes it current and reports onTabSelect, a tap
 * on the current tab reports onTabReselect; setCurrentTab changes the tab without reporting.
 * Each tab can carry a red count badge at the top right of its title (showMsg / hideMsg).
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2FDFBD;
    private static final int UNSELECTED_COLOR = 0xFF666666;
    private static final int TITLE_ID = 1;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(TITLE_ID);
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setCompoundDrawablePadding(dp(2));
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);

            TextView badge = new TextView(getContext());
            GradientDrawable badgeBackground = new GradientDrawable();
            badgeBackground.setColor(0xFFFF3B30);
            badgeBackground.setCornerRadius(dp(8));
            badge.setBackground(badgeBackground);
            badge.setTextColor(0xFFFFFFFF);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setVisibility(GONE);
            tab.addView(badge, badgeParams(0, 0));

            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    public int getTabCount() {
        return mTabEntitys.size();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Shows num (99+ above 99) in the tab's badge; a count of 0 or less hides the badge. */
    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge == null) {
            return;
        }
        if (num <= 0) {
            badge.setVisibility(GONE);
            return;
        }
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    /** Moves the tab's badge leftPadding dp to the right and bottomPadding dp down from its place. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setLayoutParams(badgeParams(leftPadding, bottomPadding));
        }
    }

    private TextView badge(int position) {
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return (TextView) ((ViewGroup) getChildAt(position)).getChildAt(1);
    }

    /** The badge overlaps the top right corner of the title (icon and text). */
    private RelativeLayout.LayoutParams badgeParams(float leftPadding, float bottomPadding) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(16));
        params.addRule(RelativeLayout.RIGHT_OF, TITLE_ID);
        params.addRule(RelativeLayout.ALIGN_TOP, TITLE_ID);
        params.leftMargin = dp(leftPadding) - dp(8);
        params.topMargin = dp(bottomPadding);
        return params;
    }

    private void onTabClick(int position) {
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            TextView title = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(0);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            Drawable icon = iconRes == 0 ? null : ContextCompat.getDrawable(getContext(), iconRes);
            if (icon != null) {
                icon.setBounds(0, 0, dp(24), dp(24));
            }
            title.setCompoundDrawables(null, icon, null, null);
            getChildAt(i).setSelected(selected);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
