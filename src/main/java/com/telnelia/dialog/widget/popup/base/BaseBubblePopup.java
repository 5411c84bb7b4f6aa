/*
 * Builds a white speech-bubble popup. onCreatePopupView puts the subclass content and a
 * TriangleView into a vertical LinearLayout. fillWindow runs after BasePopup has placed the
 * window; it puts the triangle on the matching side and aims it at the anchor's centre. Triangle
 * sizes are kept in dp and turned into pixels each time the window is filled or the children are
 * laid out again.
 */
package com.telnelia.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Popup drawn as a white bubble: the content from onCreateBubbleView() in a rounded box, with a
 * triangle pointing at the centre of the anchor (up when shown below it, down when above).
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BasePopup<T> {

    /**
     * Both triangle sizes are in dp, so the same setting looks the same on any density.
     */
    private float mTriangleWidth = 24;
    private float mTriangleHeight = 12;
    private LinearLayout mBubble;
    private TriangleView mTriangle;
    private View mBubbleContent;

    public BaseBubblePopup(Context context) {
        super(context);
    }

    public abstract View onCreateBubbleView();

    public T triangleWidth(float triangleWidth) {
        mTriangleWidth = triangleWidth;
        return self();
    }

    public T triangleHeight(float triangleHeight) {
        mTriangleHeight = triangleHeight;
        return self();
    }

    @Override
    public View onCreatePopupView() {
        mBubble = new LinearLayout(mContext);
        mBubble.setOrientation(LinearLayout.VERTICAL);
        mTriangle = new TriangleView(mContext);
        mBubbleContent = onCreateBubbleView();
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(dp2px(5));
        // This replaces any background the subclass gave its content view.
        mBubbleContent.setBackgroundDrawable(box);
        // The first layout assumes the bubble sits below the anchor; fillWindow corrects this on
        // each show.
        placeTriangle(true);
        return mBubble;
    }

    @Override
    protected void fillWindow(WindowManager.LayoutParams lp) {
        super.fillWindow(lp);
        // This is the same isBelow() test that BasePopup.fillWindow used just before, so the
        // triangle's side matches where the window went.
        placeTriangle(isBelow());
        mTriangle.halfWidth = dp2px(mTriangleWidth) / 2f;
        if (mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            // The anchor's centre is turned into the triangle's own x by subtracting the window's
            // left edge, mWindowX plus the dp offset. For example, an anchor at x 300 that is 200
            // px wide, with mWindowX 300 and offset 0, gives 400 - 300 = 100.
            mTriangle.centerX = location[0] + mAnchorView.getWidth() / 2f - mWindowX - dp2px(mOffsetX);
        } else {
            // A negative centerX tells onDraw to centre the triangle.
            mTriangle.centerX = -1;
        }
        mTriangle.invalidate();
    }

    /** Triangle above the content when the bubble is below the anchor, else under it. */
    private void placeTriangle(boolean below) {
        // Clearing first lets this run on every show without adding a child twice, which addView
        // would reject.
        mBubble.removeAllViews();
        mBubble.addView(mTriangle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mTriangleHeight)));
        // Index 1 places the content after the triangle, and index 0 places it before.
        mBubble.addView(mBubbleContent, below ? 1 : 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTriangle.pointUp = below;
    }

    private static class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        boolean pointUp = true;
        float halfWidth;
        float centerX = -1;

        TriangleView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The centre is clamped neither way: an x near the view's edge draws a triangle that
            // is partly cut off.
            float x = centerX < 0 ? getWidth() / 2f : centerX;
            float h = getHeight();
            path.reset();
            // When pointing up, the base lies on the bottom edge (y = h) and the apex at the top
            // (y = 0); when pointing down, the reverse.
            path.moveTo(x - halfWidth, pointUp ? h : 0);
            path.lineTo(x + halfWidth, pointUp ? h : 0);
            path.lineTo(x, pointUp ? 0 : h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
