package com.obrotia.momo.view.utils;

import android.animation.TypeEvaluator;

/**
 * Evaluator that overshoots the end value a little and settles back on it (back ease-out).
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // Elapsed time over the evaluator's own duration, both in the same unit.
        float t = mDuration > 0 ? mDuration * fraction / mDuration - 1 : fraction - 1;
        float eased = t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
        return startValue + (endValue - startValue) * eased;
    }
}
