package com.belrebex.core.widget.tablayout;

import android.view.animation.Interpolator;

/**
 * Forwards every call to an AnimatorBase. Callbacks are rewrapped so listeners receive this
 * wrapper. Every method requires animator to be non-null.
 */
public class TabIndicatorAnimator {

    private AnimatorBase animator;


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
     * A null listener clears the base listener rather than wrapping null.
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
            animator.setUpdateListener(null);
        }

    }

    /**
     * A null listener clears the base listener. Otherwise each of the four callbacks is forwarded
     * with this wrapper as argument.
     */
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

    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public long getDuration() {
        return animator.getDuration();
    }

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
     * Contract the backing animator implements. The wrapper adds no behaviour of its own.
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
     * No-op callbacks, so users override only the ones they need.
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
