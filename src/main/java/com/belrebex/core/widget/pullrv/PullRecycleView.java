package com.belrebex.core.widget.pullrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The RecyclerView of pull-to-load lists. A drag down while the list is at its top is handed to
 * the registered PullListener as a header height (half the finger's travel); the release is
 * handed on with the last height.
 */
public class PullRecycleView extends RecyclerView {

    private PullListener pullListener;
    private float downY = -1;
    private int pullHeight;

    public PullRecycleView(Context context) {
        super(context);
    }

    public PullRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Rows update in place, without the fade of a changed item. */
    public void disableItemAnimations() {
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public void setPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullListener != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0) {
                        downY = e.getRawY();
                    }
                    float travel = e.getRawY() - downY;
                    if (travel > 0 && !canScrollVertically(-1)) {
                        pullHeight = (int) (travel / 2);
                        pullListener.setHeight(pullHeight);
                        return true;
                    } else if (pullHeight > 0) {
                        pullHeight = 0;
                        pullListener.setHeight(0);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (pullHeight > 0) {
                        pullListener.onRelease(pullHeight);
                        pullHeight = 0;
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }
}
