/*
 * A floating overlay view that follows the finger while dragged, treats a press that barely moves
 * as a click, and on release animates itself to the left or right edge with a margin. All movement
 * edits the WindowManager.LayoutParams handed in through setParams, which must be called before
 * the first touch because updatePosition and snapToEdge read it. Every position change is also
 * written to the MirrorWindowManager singleton, so the next show reuses it. The snap runs as a
 * Runnable that re-posts itself every 16 ms. While it runs, all touches are swallowed, and the
 * showing flag stops it from updating a window that has been removed.
 */
package com.belrebex.qoffice.biz.main.view;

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
import android.widget.FrameLayout;

import com.belrebex.uban.R;

/**
 * 1.获取当前的宽高，判断是离哪个边最近 2. 吸附到边界，判断应该滑动的距离
 */

public class MirrorFloatView extends FrameLayout {
    /**
     * Last raw screen position of the finger. It is updated on DOWN and MOVE but not on UP, so the
     * click test uses the last MOVE position.
     */
    private float rawX;
    private float rawY;
    /**
     * Offset of the finger inside the view at press time. updatePosition subtracts it so the point
     * under the finger stays fixed while dragging.
     */
    private float downX;
    private float downY;
    /**
     * Screen position at press, compared with rawX and rawY on UP to tell a tap from a drag.
     */
    private float rawDownX;
    private float rawDownY;
    private View mirrorLayout;
    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager;

    /**
     * Set by snapToEdge and cleared only by the final frame of SnapAnimator. While it is true,
     * onTouchEvent consumes every event without acting on it.
     */
    private boolean animating = false;

    /**
     * Set by MirrorWindowManager. When false, SnapAnimator stops calling updateViewLayout.
     */
    private boolean showing = false;

    /**
     * Holds the listener here instead of passing it to the framework, so it fires only from the
     * tap branch of onTouchEvent.
     */
    private OnClickListener clickListener;


    public MirrorFloatView(Context context) {
        super(context);
        this.windowManager = null;
        this.layoutParams = null;
        initView();
    }


    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Inflating with this as root attaches the layout as a child, so the returned view is this
        // view and the lookup searches its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mirror_float_view, this);
        mirrorLayout = view.findViewById(R.id.mirror_layout);
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    public void setIsShowing(boolean show) {
        this.showing = show;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animating) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                // Resetting rawX and rawY to the press point means an UP with no MOVE in between
                // measures zero movement and counts as a click.
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Fully opaque while touched. The tap branch and the end of the snap set it back
                // to 0.8.
                setAlpha(1);
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                //判断是否是点击事件
                if (Math.abs(rawDownX - rawX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(rawDownY - rawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Example: with a touch slop of 24 px, a 30 px horizontal drag snaps to the
                    // edge, while a 10 px wobble is delivered as a click.
                    snapToEdge();
                } else {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    setAlpha(0.8f);
                }
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * 吸附到边缘
     */
    private void snapToEdge() {
        // Set before the animator is posted, so touches are ignored until the last frame.
        animating = true;
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;

        int animateDistanceX = 0;
        // Horizontal centre of the view. Example at density 2 (15 dp = 30 px), width 100, screen
        // 1080: x = 600 gives a centre of 650, which is past 540, so the distance is 1080 - 600 -
        // 100 - 30 = 350 and the view ends at x = 950. With x = 200 the distance is 30 - 200 =
        // -170, so it ends at x = 30.
        int viewX = layoutParams.x + getWidth() / 2;
        if (viewX <= getWidth() / 2 + dpToPx(15)){
            animateDistanceX = dpToPx(15) - layoutParams.x;
        }else if(viewX > screenWidth / 2){
            if (viewX >= (screenWidth - getWidth() / 2 - dpToPx(25))){
                animateDistanceX = screenWidth - layoutParams.x - getWidth() - dpToPx(15);
            }else{
                animateDistanceX = screenWidth - layoutParams.x - getWidth() - dpToPx(15);
            }
        }else{
            animateDistanceX = dpToPx(15) - layoutParams.x;
        }

        int animateDistanceY = 0;
        // Vertical position changes only when the view is within 15 dp of the top or bottom.
        // Otherwise the distance stays 0 and the height is kept.
        if (layoutParams.y < dpToPx(15)){
            animateDistanceY = dpToPx(15) - layoutParams.y;
        }else if (layoutParams.y + getHeight() + dpToPx(15) >= screenHeight){
            animateDistanceY = screenHeight - dpToPx(15) - layoutParams.y - getHeight();
        }

        Log.e("MirrorFloatView","xDistance  " + animateDistanceX + "   yDistance" + animateDistanceY);
        int duration;
        // Duration scales with the larger distance: 600 ms for the full screen width, 900 ms for
        // the full height. Example: 350 px on a 1080 px screen gives 194 ms. The value can be
        // negative when moving left or up, hence Math.abs below. When both distances are 0 it is
        // 0, and the first frame simply finishes.
        if (Math.abs(animateDistanceX) > Math.abs(animateDistanceY)){
            duration = (int)((float)animateDistanceX / screenWidth * 600);
        }else{
            duration = (int)((float)animateDistanceY / screenHeight * 900);
        }
        SnapAnimator snapAnimator = new SnapAnimator(Math.abs(duration), animateDistanceX,
                animateDistanceY, System.currentTimeMillis());
        // Runs the first frame on the UI thread after the current touch event returns.
        post(snapAnimator);
    }

    public int dpToPx(float dp){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 15 dp at density 2.75
        // gives 41.25 + 0.5 = 41.75, which becomes 41.
        return (int)(dp * scale + 0.5f);
    }

    /**
     * 更新小浮窗的位置
     */
    private void updatePosition() {
        // x and y are offsets from the top-left of the screen because the window uses LEFT|TOP
        // gravity.
        layoutParams.x = (int)(rawX - downX);
        layoutParams.y = (int)(rawY - downY);
        Log.e("MirrorFloatView","x  " + layoutParams.x + "   y  " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
        // Saved so that MirrorWindowManager.show places a new view where this one was left.
        MirrorWindowManager.getInstance().setCustomX(layoutParams.x);
        MirrorWindowManager.getInstance().setCustomY(layoutParams.y);
    }


    /**
     * Time-based animation: each frame computes its position from the wall clock, not from a frame
     * count.
     */
    private class SnapAnimator implements Runnable {
        private int startX;
        private int startY;
        private int duration;
        private int deltaX;
        private int deltaY;
        private long startTime;
        private Interpolator interpolator;

        public SnapAnimator(int duration, int deltaX, int deltaY, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            // Captured when the animator is built in snapToEdge, which is the position at release.
            startX = layoutParams.x;
            startY = layoutParams.y;
        }

        @Override
        public void run() {
            long curTime = System.currentTimeMillis();
            if (curTime >= startTime + duration) {
                // The last frame sets the exact target, so rounding from the int casts in earlier
                // frames leaves no gap.
                layoutParams.x = startX + deltaX;
                layoutParams.y = startY + deltaY;
                if (showing) {
                    windowManager.updateViewLayout(MirrorFloatView.this, layoutParams);
                }
                MirrorWindowManager.getInstance().setCustomX(layoutParams.x);
                MirrorWindowManager.getInstance().setCustomY(layoutParams.y);
                animating = false;
                setAlpha(0.8f);
                return;
            }
            // Elapsed fraction from 0 to 1, shaped by the accelerate-decelerate curve. Example:
            // 100 ms into a 200 ms snap gives 0.5, which the curve maps to 0.5, so a 350 px move
            // is at 175 px.
            float delta = interpolator.getInterpolation((curTime - startTime) / (float) duration);
            int xMoveDistance = (int) (deltaX * delta);
            int yMoveDistance = (int) (deltaY * delta);
            Log.e("MirrorFloatView", "delta:  " + delta + "  xMoveDistance  " + xMoveDistance + "   yMoveDistance  " + yMoveDistance);
            layoutParams.x = startX + xMoveDistance;
            layoutParams.y = startY + yMoveDistance;
            // When the window has been removed, only the params are updated and no further frame
            // is posted.
            if (!showing){
                return;
            }
            windowManager.updateViewLayout(MirrorFloatView.this, layoutParams);
            // A 16 ms delay gives about 60 frames per second.
            postDelayed(this, 16);
        }
    }


}
