package com.obrotia.momo.view.utils;

import android.animation.TypeEvaluator;
import android.view.animation.AnimationUtils;

/**
 * Evaluator that overshoots the end value a little and settles back on it (back ease-out) within
 * its own duration, counted from the animation's start; after that it holds the end value.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 0f;
    private long mStart;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // The fraction is of the animator's duration, so the time elapsed is read from the
        // animation clock, from the frame that evaluates fraction 0.
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (fraction == 0f) {
            mStart = now;
        }
        float t = mDuration > 0 && fraction < 1f ? Math.min((now - mStart) / mDuration, 1f) - 1 : fraction - 1;
        float eased = t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
        return startValue + (endValue - startValue) * eased;
    }
}
