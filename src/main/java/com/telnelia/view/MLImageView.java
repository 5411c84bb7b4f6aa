/*
 * Clips the image to a rounded rectangle with a 5dp radius and darkens it while pressed.
 * drawableStateChanged invalidates on every state change, so onDraw, which reads isPressed,
 * redraws the shade on both press and release.
 */
package com.telnelia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners (5dp) that darkens while pressed, so a clickable avatar or logo
 * shows the touch.
 */
public class MLImageView extends ImageView {

    /**
     * Black at alpha 60 of 255, about a quarter opacity.
     */
    private static final int PRESSED_SHADE = Color.argb(60, 0, 0, 0);

    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();
    private final float mRadius;

    public MLImageView(Context context) {
        this(context, null);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 3 this gives a 15px radius.
        mRadius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on each draw, so it follows resizes.
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(PRESSED_SHADE);
        }
        canvas.restoreToCount(save);
    }
}
