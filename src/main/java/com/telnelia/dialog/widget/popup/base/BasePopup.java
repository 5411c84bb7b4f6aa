package com.telnelia.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telnelia.dialog.widget.base.BaseDialog;

/**
 * Dialog placed against an anchor view: with gravity BOTTOM (the default) it drops down from the
 * anchor's bottom edge; with gravity TOP it sits above the anchor when there is room for it,
 * else it drops down as well. offset moves it by dp. Without an anchor it is a centred dialog.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    protected View mAnchorView;
    protected int mGravity = Gravity.BOTTOM;
    protected float mOffsetX;
    protected float mOffsetY;
    /** Left of the window on screen, in px, once placed against the anchor. */
    protected int mWindowX;

    public BasePopup(Context context) {
        super(context);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return self();
    }

    /** True when the window is shown below the anchor. */
    protected boolean isBelow() {
        if (mGravity != Gravity.TOP || mAnchorView == null) {
            return true;
        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        int wanted = mHeightScale > 0 ? (int) (mDisplayMetrics.heightPixels * Math.min(mHeightScale, 1f)) : 0;
        return location[1] < wanted;
    }

    @Override
    protected void fillWindow(WindowManager.LayoutParams lp) {
        super.fillWindow(lp);
        if (mAnchorView == null) {
            return;
        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        int screenHeight = mDisplayMetrics.heightPixels;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        int width = lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? mDisplayMetrics.widthPixels : lp.width;
        mWindowX = width > 0 ? Math.max(0, Math.min(location[0], mDisplayMetrics.widthPixels - width)) : location[0];
        lp.x = mWindowX + dp2px(mOffsetX);
        if (isBelow()) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.y = location[1] + mAnchorView.getHeight() + dp2px(mOffsetY);
            int room = screenHeight - lp.y;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height > room) {
                lp.height = room;
            }
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            lp.y = screenHeight - location[1] - dp2px(mOffsetY);
        }
    }
}
