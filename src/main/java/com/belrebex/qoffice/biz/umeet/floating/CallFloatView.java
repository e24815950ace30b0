/*
 * Draws a draggable floating call badge with a running chronometer inside an overlay window,
 * moving it by rewriting the WindowManager.LayoutParams handed in through setParams. Touches
 * become drags that change the params' x and y, and taps that stay within the touch slop go to the
 * stored click listener. When a drag ends, moveToEdge works out a distance to the nearer side, and
 * a MoveAnimator posts itself every 16 ms to slide the window there. While it slides, the moving
 * flag makes onTouchEvent ignore input. setParams must be called before any touch or animation,
 * because both read and write those params.
 */
package com.belrebex.qoffice.biz.umeet.floating;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.belrebex.base.R;

public class CallFloatView extends FrameLayout {

    private Chronometer chronometer;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * Raw screen coordinates at ACTION_DOWN, compared with rawX and rawY on ACTION_UP to tell a
     * tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Latest raw coordinates, refreshed on down and on each move; ACTION_UP does not refresh them,
     * so the tap test uses the last move position.
     */
    private float rawX;
    private float rawY;

    private boolean moving = false;
    /**
     * Set while the view is attached to the window manager; once it is false the animator stops
     * rescheduling and never updates the removed view.
     */
    private boolean showing = false;
    private View.OnClickListener clickListener;

    /**
     * Touch point inside the view at ACTION_DOWN, kept so the same spot of the badge stays under
     * the finger while dragging.
     */
    private float touchX;
    private float touchY;

    public CallFloatView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater.from(getContext()).inflate(R.layout.float_view, this);

        chronometer = (Chronometer) findViewById(com.happly.link.R.id.chronometer);
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setIsShowing(boolean isShowing) {
        this.showing = isShowing;
    }

    /**
     * The base is in the SystemClock.elapsedRealtime time base the Chronometer counts from, so an
     * earlier value shows time already spent.
     */
    public void setBase(long t) {
        chronometer.setBase(t);
    }

    public void startTimer() {
        chronometer.start();
    }

    /**
     * Stores the listener instead of handing it to View, so clicks reach it only through the tap
     * test in onTouchEvent.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows every event while sliding to the edge, so a drag cannot fight the animator over
        // layoutParams.
        if (moving) {
            return true;
        }

        // Alpha is applied at the end: 1 while pressed and 0.8 after a tap; drags and other
        // actions return early and leave it unchanged.
        float alpha = 0.8f;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = event.getRawX();
                rawY = event.getRawY();
                alpha = 1f;

                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                updatePosition();

                return true;
            case MotionEvent.ACTION_UP:
                // Both axes must stay within the scaled touch slop: with a 24 px slop, a 6 px
                // wobble is still a click, while a 40 px drag snaps the badge to an edge.
                if (Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                        Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                } else {
                    moveToEdge();

                    return true;
                }
                break;
            default:
                return true;
        }
        setAlpha(alpha);


        return true;
    }

    /**
     * The badge ends 15 dp from the left or right side, chosen by which half of the screen holds
     * its center; vertically it moves only if it lies within 15 dp of the top or bottom.
     */
    private void moveToEdge() {
        moving = true;

        Point p = new Point();
        windowManager.getDefaultDisplay().getSize(p);
        int screenWidth = p.x;
        int screenHeight = p.y;
        int xMoveDistance = 0;
        int yMoveDistance = 0;

        int xCenter = layoutParams.x + getWidth() / 2;
        int xPadding = dpToPx(15);
        // Example with a 1080 px screen, a 100 px view and density 3 (padding 45): at x = 700 the
        // center 750 is past 540, so the move is 1080 - 700 - 100 - 45 = 235 px to the right.
        if (xCenter <= xPadding + getWidth() / 2) {
            xMoveDistance = xPadding - layoutParams.x;
        } else if (xCenter > screenWidth / 2) {
            xMoveDistance = screenWidth - (xCenter >= screenWidth - getWidth() / 2 - dpToPx(25) ? layoutParams : layoutParams).x - getWidth() - xPadding;
        } else {
            xMoveDistance = xPadding - layoutParams.x;
        }

        if (layoutParams.y < xPadding) {
            yMoveDistance = xPadding - layoutParams.y;
        } else if (layoutParams.y + getHeight() + xPadding >= screenHeight) {
            yMoveDistance = screenHeight - xPadding - layoutParams.y - getHeight();
        }

        Log.e("CallFloatView", "xDistance  " + xMoveDistance + "   yDistance" + yMoveDistance);

        // The duration follows the longer move: 600 ms per full width or 900 ms per full height,
        // so the 235 px example lasts 235 / 1080 * 600 = 130 ms.
        int duration = 0;
        if (Math.abs(xMoveDistance) > Math.abs(yMoveDistance)) {
            duration = Math.abs((int) ((float) xMoveDistance / screenWidth * 600));
        } else {
            duration = Math.abs((int) ((float) yMoveDistance / screenHeight * 900));
        }

        MoveAnimator moveAnimator = new MoveAnimator(duration, xMoveDistance, yMoveDistance, System.currentTimeMillis());
        post(moveAnimator);
    }

    /**
     * Slides the window by deltaX and deltaY from the position it had when created, one eased step
     * per frame.
     */
    private class MoveAnimator implements Runnable {

        private int deltaX, deltaY;
        private int startX, startY;
        private long startTime;
        private int duration;
        private Interpolator interpolator;

        public MoveAnimator(int duration, int x, int y, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();

            deltaX = x;
            deltaY = y;
            startX = layoutParams.x;
            startY = layoutParams.y;
        }

        @Override
        public void run() {
            // Ends the slide once the time is up; a duration of 0 ends here on the first run,
            // before the division below.
            if (System.currentTimeMillis() >= startTime + duration) {
                moving = false;
                setAlpha(0.8f);

                return;
            }

            float delta = System.currentTimeMillis() - startTime;
            float rate = delta / duration;

            float f = interpolator.getInterpolation(rate);

            int xMoveDistance = (int) (deltaX * f);
            int yMoveDistance = (int) (deltaY * f);

            Log.e("CallFloatView", "delta:  " + f + "  xMoveDistance  " + xMoveDistance + "   yMoveDistance  " + yMoveDistance);

            // Each position is the saved start plus the eased offset rather than the previous
            // frame's value, so a late frame adds no error.
            layoutParams.x = startX + xMoveDistance;
            layoutParams.y = startY + yMoveDistance;

            if (!showing) {
                return;
            }

            windowManager.updateViewLayout(CallFloatView.this, layoutParams);

            // About 60 steps per second; the runnable keeps reposting until the time check above
            // ends it.
            postDelayed(this, 16);
        }
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 2.75 gives 41.25 + 0.5, which truncates to 41.
     */
    public int dpToPx(float dp) {
        return (int)(dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Places the window so the point first touched stays under the finger, and copies the position
     * into the FloatWindowManager singleton, from which FloatService saves it.
     */
    private void updatePosition() {
        layoutParams.x = (int) (rawX - touchX);
        layoutParams.y = (int) (rawY - touchY);

        Log.e("CallFloatView", "x  " + layoutParams.x + "   y  " + layoutParams.y);

        windowManager.updateViewLayout(this, layoutParams);
        FloatWindowManager.getInstance().setX(layoutParams.x);
        FloatWindowManager.getInstance().setY(layoutParams.y);
    }
}
