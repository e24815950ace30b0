/*
 * Follows up to two pointers of a touch stream, keeping start and current coordinates for each
 * slot, and reports gesture begin, update and end to a GestureListener. When any pointer goes down
 * or up, the gesture ends and the remaining pointers are captured again with start equal to
 * current, so measurements restart from that moment; the gesture resumes at once only if it was
 * already running. Moves refresh the current positions, begin the gesture when isGestureAllowed
 * agrees, and then send an update.
 */
package com.belrebex.core.widget.zoomimage;

import android.view.MotionEvent;


public class TouchTracker {
    private boolean inProgress;
    private int pointerCount;
    private final int[] pointerIds = new int[2];
    /**
     * Coordinate arrays are indexed by slot, not by event pointer index. Only the first
     * pointerCount entries are meaningful, because reset leaves old values in place.
     */
    private final float[] startX = new float[2];
    private final float[] startY = new float[2];
    private final float[] currentX = new float[2];
    private final float[] currentY = new float[2];

    public static TouchTracker create() {
        return new TouchTracker();
    }

    private TouchTracker.GestureListener listener = null;

    public TouchTracker() {
        this.reset();
    }

    public void setListener(TouchTracker.GestureListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the flag, the count and the ids. It fires no onGestureEnd, and the coordinate
     * arrays keep their old values.
     */
    public void reset() {
        this.inProgress = false;
        this.pointerCount = 0;

        for(int i = 0; i < 2; ++i) {
            this.pointerIds[i] = -1;
        }

    }

    private void beginGesture() {
        if(!this.inProgress) {
            this.inProgress = true;
            if(this.listener != null) {
                this.listener.onGestureBegin(this);
            }

        }
    }

    private void endGesture() {
        if(this.inProgress) {
            this.inProgress = false;
            if(this.listener != null) {
                this.listener.onGestureEnd(this);
            }

        }
    }

    /**
     * Maps a slot to an event pointer index, or -1 when no such pointer exists. With three
     * pointers and the one at index 1 lifting, slot 0 maps to 0 and slot 1 maps to 2. On a final
     * up with one pointer, slot 0 maps to 1, which is out of range, so the result is -1.
     */
    private int getValidPointerIndex(MotionEvent event, int index) {
        int pointerCount = event.getPointerCount();
        int actionMasked = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        // On an up event, skip the pointer that is leaving
        if((actionMasked == 1 || actionMasked == 6) && index >= actionIndex) {
            index++;
        }
        return index < pointerCount?index:-1;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()) {
            case 0:
            case 1:
            case 5:
            case 6:
                boolean wasInProgress = this.inProgress;
                this.endGesture();
                this.reset();

                int pointerIndex;
                for(int eventPointerIndex = 0; eventPointerIndex < 2; ++eventPointerIndex) {
                    pointerIndex = this.getValidPointerIndex(event, eventPointerIndex);
                    if(pointerIndex == -1) {
                        break;
                    }

                    this.pointerIds[eventPointerIndex] = event.getPointerId(pointerIndex);
                    this.currentX[eventPointerIndex] = this.startX[eventPointerIndex] = event.getX(pointerIndex);
                    this.currentY[eventPointerIndex] = this.startY[eventPointerIndex] = event.getY(pointerIndex);
                    ++this.pointerCount;
                }

                // A first down never starts the gesture here, because wasInProgress is false; the
                // gesture begins on the next move.
                if(wasInProgress && this.pointerCount > 0) {
                    this.beginGesture();
                }
                break;
            // Slots are matched by pointer id, because event indices can shift from one event to
            // the next.
            case 2:
                for(int index = 0; index < 2; ++index) {
                    pointerIndex = event.findPointerIndex(this.pointerIds[index]);
                    if(pointerIndex != -1) {
                        this.currentX[index] = event.getX(pointerIndex);
                        this.currentY[index] = event.getY(pointerIndex);
                    }
                }

                if(!this.inProgress && this.isGestureAllowed()) {
                    this.beginGesture();
                }

                if(this.inProgress && this.listener != null) {
                    this.listener.onGestureUpdate(this);
                }
                break;
            case 3:
                this.endGesture();
                this.reset();
        }

        return true;
    }

    /**
     * Ending and beginning again tells the listener to treat the new start positions as a fresh
     * baseline, so later readings measure only motion after this call. Does nothing when no
     * gesture is running.
     */
    public void commitCurrentPositions() {
        if(this.inProgress) {
            this.endGesture();

            for(int i = 0; i < 2; ++i) {
                this.startX[i] = this.currentX[i];
                this.startY[i] = this.currentY[i];
            }

            this.beginGesture();
        }
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public int getPointerCount() {
        return this.pointerCount;
    }

    /**
     * These getters return the live internal arrays, so the values change with later events, and
     * writes by callers alter the tracker.
     */
    public float[] getStartX() {
        return this.startX;
    }

    public float[] getStartY() {
        return this.startY;
    }

    public float[] getCurrentX() {
        return this.currentX;
    }

    public float[] getCurrentY() {
        return this.currentY;
    }

    protected boolean isGestureAllowed() {
        return true;
    }

    public interface GestureListener {
        void onGestureBegin(TouchTracker tracker);

        void onGestureUpdate(TouchTracker tracker);

        void onGestureEnd(TouchTracker tracker);
    }
}
