package com.belrebex.core.widget.swipeback;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;

/**
 * An AppBaseActivity that closes when the user swipes right from the left edge of the screen:
 * a gesture that starts within the edge band and moves right by a third of the width, more
 * than it moves vertically, finishes the screen.
 */
public class SwipeBackActivity<P extends BasePresenter> extends AppBaseActivity<P> {

    private static final float EDGE_DP = 24f;

    private float downX;
    private float downY;
    private boolean tracking;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                tracking = downX <= EDGE_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dx = ev.getRawX() - downX;
                    float dy = Math.abs(ev.getRawY() - downY);
                    int width = getWindow().getDecorView().getWidth();
                    if (dx > ViewConfiguration.get(this).getScaledTouchSlop() && dx > dy && dx >= width / 3f) {
                        onBackPressed();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
