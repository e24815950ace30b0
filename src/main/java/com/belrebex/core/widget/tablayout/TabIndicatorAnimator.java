/*
 * Wraps a platform ValueAnimator in a small API used for the tab underline animation. Each
 * listener setter replaces the previous listener, and null removes it. AnimatorBase defines the
 * backing operations and ValueAnimatorBase implements them over one ValueAnimator.
 * DefaultAnimationListener supplies empty callbacks, so callers override only the ones they need.
 */
package com.belrebex.core.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Forwards every call to an AnimatorBase, a ValueAnimatorBase. Callbacks are rewrapped so
 * listeners receive this wrapper.
 */
public class TabIndicatorAnimator {

    /**
     * One backing animator per wrapper, created with it; every method below acts on it.
     */
    private AnimatorBase animator = new ValueAnimatorBase();


    public void start() {
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }


    /**
     * The listener receives this wrapper, so it can read getAnimatedFraction from the object it
     * was registered on.
     */
    public void setUpdateListener(final TabUpdateListener updateListener) {
        if (updateListener != null) {
            animator.setUpdateListener(new AnimatorBase.UpdateListener() {
                @Override
                public void onAnimationUpdate() {
                    updateListener.onAnimationUpdate(TabIndicatorAnimator.this);
                }
            });
        } else {
            // Null clears any previous update listener.
            animator.setUpdateListener(null);
        }

    }

    public void setAnimationListener(final TabAnimationListener tabAnimationListener) {
        if (tabAnimationListener != null) {
            animator.setListener(new AnimatorBase.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    tabAnimationListener.onAnimationStart(TabIndicatorAnimator.this);
                }

                @Override
                public void onAnimationReverse() {
                    tabAnimationListener.onAnimationReverse(TabIndicatorAnimator.this);

                }

                @Override
                public void onAnimationEnd() {
                    tabAnimationListener.onAnimationEnd(TabIndicatorAnimator.this);
                }

                @Override
                public void onAnimationCancel() {
                    tabAnimationListener.onAnimationCancel(TabIndicatorAnimator.this);
                }
            });
        } else {
            animator.setListener(null);
        }

    }

    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void cancel() {
        animator.cancel();
    }

    /**
     * The ValueAnimator's current fraction, from 0 to 1 for the float values 0 to 1 set by
     * CustomTabLayout.
     */
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public long getDuration() {
        return animator.getDuration();
    }

    /**
     * Called on each animation frame with the wrapper.
     */
    interface TabUpdateListener {
        void onAnimationUpdate(TabIndicatorAnimator animator);
    }


    interface TabAnimationListener {
        void onAnimationStart(TabIndicatorAnimator animation);


        void onAnimationReverse(TabIndicatorAnimator animator);


        void onAnimationEnd(TabIndicatorAnimator animation);


        void onAnimationCancel(TabIndicatorAnimator animation);


    }

    /**
     * The operations the wrapper needs from a backing animator; ValueAnimatorBase is the only
     * implementation here.
     */
    abstract static class AnimatorBase {

        interface UpdateListener {
            void onAnimationUpdate();
        }


        interface AnimationListener {

            void onAnimationStart();

            void onAnimationReverse();


            void onAnimationEnd();


            void onAnimationCancel();
        }

        abstract void start();

        abstract boolean isRunning();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setUpdateListener(UpdateListener listener);

        abstract void setListener(AnimationListener listener);

        abstract void setFloatValues(float from, float to);

        abstract void setDuration(long duration);

        abstract void cancel();

        abstract float getAnimatedFraction();

        abstract long getDuration();
    }

    /**
     * The backing animator: a platform ValueAnimator. Nothing here reverses it, so
     * onAnimationReverse is never called.
     */
    static class ValueAnimatorBase extends AnimatorBase {
        private final ValueAnimator valueAnimator = new ValueAnimator();

        @Override
        void start() {
            valueAnimator.start();
        }

        @Override
        boolean isRunning() {
            return valueAnimator.isRunning();
        }

        @Override
        void setInterpolator(Interpolator interpolator) {
            valueAnimator.setInterpolator(interpolator);
        }

        @Override
        void setUpdateListener(final UpdateListener listener) {
            // Removing first makes this a replace, not an add, so a repeated setUpdateListener
            // never stacks callbacks.
            valueAnimator.removeAllUpdateListeners();
            if (listener != null) {
                valueAnimator.addUpdateListener(animation -> listener.onAnimationUpdate());
            }
        }

        @Override
        void setListener(final AnimationListener listener) {
            // Same replace rule for lifecycle listeners.
            valueAnimator.removeAllListeners();
            if (listener != null) {
                // AnimatorListenerAdapter is used so only start, end and cancel are forwarded;
                // repeat events are dropped.
                valueAnimator.addListener(new AnimatorListenerAdapter() {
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
        }

        @Override
        void setFloatValues(float from, float to) {
            valueAnimator.setFloatValues(from, to);
        }

        @Override
        void setDuration(long duration) {
            valueAnimator.setDuration(duration);
        }

        @Override
        void cancel() {
            // A platform cancel on a started animator calls onAnimationCancel and then
            // onAnimationEnd, so both wrapped callbacks fire.
            valueAnimator.cancel();
        }

        @Override
        float getAnimatedFraction() {
            return valueAnimator.getAnimatedFraction();
        }

        @Override
        long getDuration() {
            return valueAnimator.getDuration();
        }
    }

    /**
     * A no-op implementation of every callback; CustomTabLayout subclasses it and overrides only
     * onAnimationEnd.
     */
    static class DefaultAnimationListener implements TabAnimationListener {

        @Override
        public void onAnimationStart(TabIndicatorAnimator animation) {

        }

        @Override
        public void onAnimationReverse(TabIndicatorAnimator animator) {

        }

        @Override
        public void onAnimationEnd(TabIndicatorAnimator animation) {

        }

        @Override
        public void onAnimationCancel(TabIndicatorAnimator animation) {

        }
    }
}
