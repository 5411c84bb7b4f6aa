/* Stand-in for GuideView (com.sbingo.guide.GuideView), which is not served: only the members this app calls. */
package com.sbingo.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimmed overlay over the activity that lights up one target view (a circle or rectangle
 * hole) and shows a hint view beside it, placed by its direction plus the x/y offsets. A tap
 * on the overlay calls the step's callback (or moves on when it has none); showNext() moves to
 * the next step and removes the overlay after the last.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        BOTTOM, LEFT_TOP
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnClickCallback {

        void onGuideViewClicked();
    }

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF hole = new RectF();
    private Step step;

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(0xB0000000);
        setClickable(true);
    }

    private void bind(Step step) {
        this.step = step;
        removeAllViews();
        ViewGroup parent = (ViewGroup) step.hint.getParent();
        if (parent != null) {
            parent.removeView(step.hint);
        }
        addView(step.hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (step == null) {
            return;
        }
        int[] me = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(me);
        step.target.getLocationOnScreen(target);
        float l = target[0] - me[0];
        float t = target[1] - me[1];
        hole.set(l, t, l + step.target.getWidth(), t + step.target.getHeight());

        View hint = step.hint;
        int w = hint.getMeasuredWidth();
        int h = hint.getMeasuredHeight();
        boolean leftTop = step.direction == Direction.LEFT_TOP;
        float x = leftTop ? hole.left - w : hole.centerX() - w / 2f;
        float y = leftTop ? hole.top - h : hole.bottom;
        int hx = Math.round(x + step.offsetX);
        int hy = Math.round(y + step.offsetY);
        hint.layout(hx, hy, hx + w, hy + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (step == null) {
            return;
        }
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (step.shape == MyShape.CIRCULAR) {
            float r = Math.max(hole.width(), hole.height()) / 2f;
            dimPath.addCircle(hole.centerX(), hole.centerY(), r, Path.Direction.CW);
        } else {
            dimPath.addRect(hole, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
    }

    private static final class Step {
        View target;
        View hint;
        Direction direction;
        MyShape shape;
        int offsetX;
        int offsetY;
        OnClickCallback callback;
    }

    /**
     * Collects the steps. With showOnce, the guide of a version is shown only the first time
     * (remembered in the "guide_view" preferences).
     */
    public static class Builder {

        private final Activity activity;
        private final String version;
        private final boolean showOnce;
        private final List<Step> steps = new ArrayList<>();
        private GuideView view;
        private int index;

        public Builder(Context context, String version, boolean showOnce) {
            this.activity = (Activity) context;
            this.version = version;
            this.showOnce = showOnce;
        }

        public Builder addHintView(View target, View hint, Direction direction, MyShape shape,
                                   int offsetX, int offsetY, OnClickCallback callback) {
            Step step = new Step();
            step.target = target;
            step.hint = hint;
            step.direction = direction;
            step.shape = shape;
            step.offsetX = offsetX;
            step.offsetY = offsetY;
            step.callback = callback;
            steps.add(step);
            return this;
        }

        public void show() {
            SharedPreferences prefs = activity.getSharedPreferences("guide_view", Context.MODE_PRIVATE);
            if (steps.isEmpty() || view != null || (showOnce && prefs.getBoolean(version, false))) {
                return;
            }
            prefs.edit().putBoolean(version, true).apply();
            view = new GuideView(activity);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickCallback callback = view.step.callback;
                    if (callback != null) {
                        callback.onGuideViewClicked();
                    } else {
                        showNext();
                    }
                }
            });
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            index = 0;
            view.bind(steps.get(0));
        }

        public void showNext() {
            if (view == null) {
                return;
            }
            index++;
            if (index < steps.size()) {
                view.bind(steps.get(index));
            } else {
                ((ViewGroup) view.getParent()).removeView(view);
                view = null;
            }
        }
    }
}
