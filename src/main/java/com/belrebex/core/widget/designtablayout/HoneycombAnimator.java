/*
 * Backs the compat animator with a single framework ValueAnimator and forwards each call to it
 * directly; the provider chooses it when the SDK level is 12 or higher. Frame updates and the
 * start, end and cancel events are translated into the compat FrameUpdateListener and
 * AnimationCallback interfaces through anonymous adapters. Values, interpolation and timing all
 * live in the framework animator, so this class keeps no state of its own beyond it.
 */
package com.belrebex.core.widget.designtablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Honeycomb-backed implementation of {@link com.belrebex.core.widget.designtablayout.AnimatorCompat.AnimatorImpl}.
 * Does nothing special, simply acts as a proxy to a {@link ValueAnimator}.
 */
class HoneycombAnimator extends AnimatorCompat.AnimatorImpl {
    /**
     * Created once per instance and reused across start calls, so values, duration and listeners
     * set earlier persist.
     */
    private final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void addUpdateListener(final FrameUpdateListener listener) {
        // Each call registers a new adapter; the captured listener is called on every frame and
        // receives no frame data.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                listener.onUpdate();
            }
        });
    }

    @Override
    public void addListener(final AnimationCallback listener) {
        // AnimatorListenerAdapter supplies empty bodies for the other callbacks, so only start,
        // end and cancel are forwarded.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }
        });
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public int getAnimatedIntValue() {
        // Valid only after setIntValues, because the animated value is cast to Integer; with float
        // values set, the cast throws ClassCastException.
        return ((Integer) animator.getAnimatedValue()).intValue();
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    @Override
    public void cancel() {
        // The framework reports cancel and then end to listeners, the same order the Handler-based
        // implementation uses.
        animator.cancel();
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }
}
