/*
 * Exposes one animator API and forwards every call to an AnimatorImpl fixed at construction, so
 * the same calling code runs whether the delegate is a ValueAnimator proxy or a Handler-driven
 * timer. The provider picks the delegate by SDK level; callers then set values, duration and
 * interpolator, attach listeners and call start. While it runs, they read getAnimatedIntValue or
 * getAnimatedFraction from a listener. Listener registration wraps the caller's interface in the
 * delegate's own callback types and passes this wrapper back as the animator argument, so callers
 * never handle the delegate directly.
 */
package com.belrebex.core.widget.designtablayout;

import android.view.animation.Interpolator;

/**
 * Wraps an animator implementation chosen for the running platform.
 */
class AnimatorCompat {

    /**
     * Fired through the delegate's per-frame update hook rather than at one start moment; see
     * setOnStartListener.
     */
    interface OnStartListener {
        void onStart(AnimatorCompat animator);
    }

    interface AnimatorFactory {
        AnimatorCompat create();
    }

    /**
     * Lifecycle observer; each method receives this wrapper, not the delegate.
     */
    interface AnimatorObserver {

        void onStart(AnimatorCompat animator);

        void onEnd(AnimatorCompat animator);

        void onCancel(AnimatorCompat animator);
    }

    /**
     * Contract each platform animator fulfils; every public method of the wrapper maps one to one
     * onto a method here.
     */
    static abstract class AnimatorImpl {
        abstract void start();

        abstract boolean isRunning();

        abstract void setInterpolator(final Interpolator interpolator);

        abstract int getAnimatedIntValue();

        abstract float getAnimatedFraction();

        abstract void setIntValues(final int from, final int to);

        abstract void setFloatValues(final float from, final float to);

        abstract void setDuration(long duration);

        abstract long getDuration();

        abstract void cancel();

        abstract void addUpdateListener(final FrameUpdateListener listener);

        abstract void addListener(final AnimationCallback listener);

        interface FrameUpdateListener {
            void onUpdate();
        }

        interface AnimationCallback {
            void onAnimationStart();

            void onAnimationEnd();

            void onAnimationCancel();
        }
    }

    /**
     * No-op observer, so callers can override only the callbacks they need.
     */
    static class EmptyAnimatorObserver implements AnimatorObserver {
        @Override
        public void onStart(AnimatorCompat animator) {
        }

        @Override
        public void onEnd(AnimatorCompat animator) {
        }

        @Override
        public void onCancel(AnimatorCompat animator) {
        }
    }

    /**
     * Set once in the constructor; every public method forwards here.
     */
    private final AnimatorImpl delegate;

    AnimatorCompat(final AnimatorImpl delegateInterface) {
        delegate = delegateInterface;
    }

    public void start() {
        delegate.start();
    }

    public boolean isRunning() {
        return delegate.isRunning();
    }

    public void setInterpolator(final Interpolator interpolator) {
        delegate.setInterpolator(interpolator);
    }

    public int getAnimatedIntValue() {
        return delegate.getAnimatedIntValue();
    }

    public float getAnimatedFraction() {
        return delegate.getAnimatedFraction();
    }

    public void setIntValues(final int from, final int to) {
        delegate.setIntValues(from, to);
    }

    public void setFloatValues(final float from, final float to) {
        delegate.setFloatValues(from, to);
    }

    public void setDuration(long duration) {
        delegate.setDuration(duration);
    }

    public long getDuration() {
        return delegate.getDuration();
    }

    public void cancel() {
        delegate.cancel();
    }

    /**
     * Registers a per-frame update listener on the delegate, so the listener's onStart runs on
     * every frame update, not once. Both delegates append rather than replace, so repeated calls
     * stack further listeners.
     */
    public void setOnStartListener(final OnStartListener listener) {
        if (listener != null) {
            delegate.addUpdateListener(new AnimatorImpl.FrameUpdateListener() {
                @Override
                public void onUpdate() {
                    listener.onStart(AnimatorCompat.this);
                }
            });
        } else {
            delegate.addUpdateListener(null);
        }
    }

    /**
     * Wraps the observer so the delegate's start, end and cancel events reach it with this wrapper
     * as argument; each call appends another callback instead of replacing the previous one.
     */
    public void setListener(final AnimatorObserver listener) {
        if (listener != null) {
            delegate.addListener(new AnimatorImpl.AnimationCallback() {
                @Override
                public void onAnimationStart() {
                    listener.onStart(AnimatorCompat.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onEnd(AnimatorCompat.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onCancel(AnimatorCompat.this);
                }
            });
        } else {
            delegate.addListener(null);
        }
    }
}
