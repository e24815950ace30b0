/*
 * Simulates a value animator on old platforms by posting a Runnable to the main-thread Handler
 * about every 10 ms. start records the start time and fires the first update and start events.
 * Each onFrame then turns elapsed uptime into a clamped linear fraction, runs it through the
 * interpolator and notifies update listeners; once the duration has elapsed, it clears running and
 * reports end. Int results are derived on demand from the stored pair and the current fraction,
 * and cancel stops the posting loop and reports cancel, then end.
 */
package com.belrebex.core.widget.designtablayout;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Implementation of {@link AnimatorCompat} for devices below API level 12. Uses {@link Handler} to
 * implement timing for animation frames.
 */
class PreHoneycombAnimator extends AnimatorCompat.AnimatorImpl {
    /**
     * Static and bound to the main looper, so all instances share it and every frame callback runs
     * on the UI thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Index 0 holds the from value and index 1 the to value used by getAnimatedIntValue.
     */
    private final int[] values = new int[2];
    private final float[] floatValues = new float[2];

    private ArrayList<FrameUpdateListener> updateListeners;
    private ArrayList<AnimationCallback> listeners;
    private Interpolator interpolator;

    /**
     * Default length in milliseconds; onFrame divides elapsed time by it.
     */
    private long duration = 200L;
    private boolean running;

    private long startTime;
    private float fraction;

    /**
     * Each instance owns its Runnable, so removeCallbacks in cancel removes only this animator's
     * pending frame.
     */
    private final Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    @Override
    public void start() {
        // Ignoring start while running keeps a second frame loop from being posted.
        if (running) return;

        // Default easing applied when none was set, so the fraction is not linear.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }

        running = true;
        // Reset so the first update reports the from value.
        fraction = 0f;

        beginAnimation();
    }

    /**
     * Update listeners run before start listeners, both at fraction 0, then the first frame is
     * scheduled 10 ms later.
     */
    final void beginAnimation() {
        startTime = SystemClock.uptimeMillis();

        notifyUpdate();
        notifyStart();

        handler.postDelayed(frameCallback, 10);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void addListener(AnimationCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void addUpdateListener(FrameUpdateListener listener) {
        if (updateListeners == null) {
            updateListeners = new ArrayList<>();
        }
        updateListeners.add(listener);
    }

    @Override
    public void setIntValues(int from, int to) {
        values[0] = from;
        values[1] = to;
    }

    @Override
    public int getAnimatedIntValue() {
        // Example: values 0 and 100 with fraction 0.25 give round(0 + 100 × 0.25) = 25; the
        // fraction here is the interpolated one.
        return Math.round(values[0] + (values[1] - values[0]) * getAnimatedFraction());
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void cancel() {
        // Clearing running and removing the posted callback stops the frame loop. Listeners then
        // receive cancel followed by end, even when the animator was not running.
        running = false;

        handler.removeCallbacks(frameCallback);

        notifyCancel();
        notifyEnd();
    }

    @Override
    public float getAnimatedFraction() {
        return fraction;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    final void onFrame() {
        if (running) {
            // Example: a 200 ms duration with 50 ms elapsed gives 0.25; the clamp holds late
            // frames at 1 and keeps the fraction from going below 0.
            final float linearFraction = (float) (SystemClock.uptimeMillis() - startTime) / duration;
            fraction = Math.max(0f, Math.min(1f, linearFraction));

            // Null only if setInterpolator(null) is called after start supplied the default; the
            // linear fraction is then used.
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            notifyUpdate();

            // Takes a fresh uptime reading, so end is reported on the first frame at or after
            // startTime + duration, after that frame's update.
            if (SystemClock.uptimeMillis() >= startTime + duration) {
                running = false;
                notifyEnd();
            }
        }

        // Reposts only while running, so the loop stops after end or cancel.
        if (running) {
            handler.postDelayed(frameCallback, 10);
        }
    }

    private void notifyUpdate() {
        if (updateListeners != null) {
            // The count is read once, so listeners added during notification are not called in
            // this pass.
            for (int i = 0, count = updateListeners.size(); i < count; i++) {
                updateListeners.get(i).onUpdate();
            }
        }
    }

    private void notifyStart() {
        if (listeners != null) {
            for (int i = 0, count = listeners.size(); i < count; i++) {
                listeners.get(i).onAnimationStart();
            }
        }
    }

    private void notifyCancel() {
        if (listeners != null) {
            for (int i = 0, count = listeners.size(); i < count; i++) {
                listeners.get(i).onAnimationCancel();
            }
        }
    }

    private void notifyEnd() {
        if (listeners != null) {
            for (int i = 0, count = listeners.size(); i < count; i++) {
                listeners.get(i).onAnimationEnd();
            }
        }
    }
}
