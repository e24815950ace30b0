/*
 * Turns the pointer data of a TouchTracker into translation, scale and rotation, each measured
 * against the pointers' start positions. The detector registers itself as the tracker's listener
 * and forwards touch events to it. It relays begin, update and end to its own TransformListener,
 * passing itself so the listener can read the current values. Calling commit during a gesture
 * makes the present positions the new baseline.
 */
package com.belrebex.core.widget.zoomimage;

import android.view.MotionEvent;

public class TransformGestureDetector implements TouchTracker.GestureListener{

    private final TouchTracker tracker;
    private TransformGestureDetector.TransformListener listener = null;

    public static TransformGestureDetector create() {
        return new TransformGestureDetector(TouchTracker.create());
    }

    /**
     * Replaces any listener already set on the given tracker, so one tracker should feed only one
     * detector.
     */
    public TransformGestureDetector(TouchTracker touchTracker) {
        this.tracker = touchTracker;
        this.tracker.setListener(this);
    }

    public void setListener(TransformGestureDetector.TransformListener listener) {
        this.listener = listener;
    }

    public void reset() {
        this.tracker.reset();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.tracker.onTouchEvent(event);
    }

    @Override
    public void onGestureBegin(TouchTracker tracker) {
        if(this.listener != null) {
            this.listener.onGestureBegin(this);
        }

    }

    @Override
    public void onGestureUpdate(TouchTracker tracker) {
        if(this.listener != null) {
            this.listener.onGestureUpdate(this);
        }

    }

    @Override
    public void onGestureEnd(TouchTracker tracker) {
        if(this.listener != null) {
            this.listener.onGestureEnd(this);
        }

    }

    /**
     * Averages the first count entries; with zero pointers it returns 0 instead of dividing by
     * zero.
     */
    private float average(float[] vals, int count) {
        float sum = 0.0F;

        for(int i = 0; i < count; ++i) {
            sum += vals[i];
        }

        return count > 0?sum / (float)count:0.0F;
    }

    public void commit() {
        this.tracker.commitCurrentPositions();
    }

    public boolean isInProgress() {
        return this.tracker.isInProgress();
    }

    public float getAverageStartX() {
        return this.average(this.tracker.getStartX(), this.tracker.getPointerCount());
    }

    public float getAverageStartY() {
        return this.average(this.tracker.getStartY(), this.tracker.getPointerCount());
    }

    /**
     * Movement of the pointers' centroid: one pointer moving from (10, 20) to (40, 20) gives an X
     * translation of 30.
     */
    public float getTranslationX() {
        return this.average(this.tracker.getCurrentX(), this.tracker.getPointerCount()) - this.average(this.tracker.getStartX(), this.tracker.getPointerCount());
    }

    public float getTranslationY() {
        return this.average(this.tracker.getCurrentY(), this.tracker.getPointerCount()) - this.average(this.tracker.getStartY(), this.tracker.getPointerCount());
    }

    /**
     * Ratio of the current distance between the two pointers to their start distance. Pointers at
     * (0,0) and (100,0) that spread to (0,0) and (150,0) give 150 / 100 = 1.5. With fewer than two
     * pointers the result is 1, meaning no scaling.
     */
    public float getScale() {
        if(this.tracker.getPointerCount() < 2) {
            return 1.0F;
        } else {
            float sDeltaX = this.tracker.getStartX()[1] - this.tracker.getStartX()[0];
            float sDeltaY = this.tracker.getStartY()[1] - this.tracker.getStartY()[0];
            float eDeltaX = this.tracker.getCurrentX()[1] - this.tracker.getCurrentX()[0];
            float eDeltaY = this.tracker.getCurrentY()[1] - this.tracker.getCurrentY()[0];
            float startDist = (float)Math.hypot((double)sDeltaX, (double)sDeltaY);
            float endDist = (float)Math.hypot((double)eDeltaX, (double)eDeltaY);
            return endDist / startDist;
        }
    }

    /**
     * Change in the angle of the vector from pointer 0 to pointer 1, in radians from atan2. A
     * vector of (100,0) turning to (0,100) gives about 1.571. The difference is not wrapped, so it
     * can lie anywhere in (-2π, 2π).
     */
    public float getRotation() {
        if(this.tracker.getPointerCount() < 2) {
            return 0.0F;
        } else {
            float sDeltaX = this.tracker.getStartX()[1] - this.tracker.getStartX()[0];
            float sDeltaY = this.tracker.getStartY()[1] - this.tracker.getStartY()[0];
            float eDeltaX = this.tracker.getCurrentX()[1] - this.tracker.getCurrentX()[0];
            float eDeltaY = this.tracker.getCurrentY()[1] - this.tracker.getCurrentY()[0];
            return (float)Math.atan2((double)eDeltaY, (double)eDeltaX) - (float)Math.atan2((double)sDeltaY, (double)sDeltaX);
        }
    }


    public interface TransformListener {
        void onGestureBegin(TransformGestureDetector detector);

        void onGestureUpdate(TransformGestureDetector detector);

        void onGestureEnd(TransformGestureDetector detector);
    }
}
