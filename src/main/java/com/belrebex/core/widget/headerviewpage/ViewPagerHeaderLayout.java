package com.belrebex.core.widget.headerviewpage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header above a page of content. Dragging up first slides the header out of view; dragging
 * down brings it back once the page (a HeaderPageCallback fragment) shows its top row.
 */
public class ViewPagerHeaderLayout extends LinearLayout {

    private HeaderPageCallback callback;
    private float lastY;
    private boolean dragging;

    public ViewPagerHeaderLayout(Context context) {
        this(context, null);
    }

    public ViewPagerHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The page now shown under the header; it decides when the header may come back. */
    public void setFragment(Fragment fragment) {
        callback = fragment instanceof HeaderPageCallback ? (HeaderPageCallback) fragment : null;
    }

    private int headerHeight() {
        View header = getChildAt(0);
        return header == null ? 0 : header.getHeight();
    }

    private boolean pageAtTop() {
        return callback == null || callback.isHeaderAtPosition(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is as tall as the whole layout, so it fills the space the header leaves.
        if (getChildCount() > 1) {
            View content = getChildAt(getChildCount() - 1);
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                boolean up = dy < 0 && getScrollY() < headerHeight();
                boolean down = dy > 0 && getScrollY() > 0 && pageAtTop();
                dragging = Math.abs(dy) > 8 * getResources().getDisplayMetrics().density && (up || down);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int target = (int) (getScrollY() - (event.getY() - lastY));
            scrollTo(0, Math.max(0, Math.min(headerHeight(), target)));
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
