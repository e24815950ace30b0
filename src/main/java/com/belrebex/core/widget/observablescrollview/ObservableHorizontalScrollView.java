/*
 * Horizontal scroll view that reports its left scroll offset to a ScrollChangedListener but stays
 * silent for scrolls started by scrollToPosition. One boolean flag links the methods:
 * scrollToPosition clears it before scrolling, onScrollChanged reports only while it is set, and
 * the next touch down or move sets it again, so scrolls the user makes are reported.
 */
package com.belrebex.core.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 可横向滚动视图
 * 
 */

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private boolean notifyListener = true;
    private ScrollChangedListener scrollListener;

    public ObservableHorizontalScrollView(final Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            if (notifyListener) {
                // Only the horizontal offset l is passed on; the vertical offset t is dropped.
                scrollListener.onScrolled(l);
            }
        }
    }

    /**
     * 添加滚动监听器
     * 
     * @param scrollChangedListener
     *            ScrollChangedListener
     */
    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        scrollListener = scrollChangedListener;
    }

    /**
     * 程序 scrollTo 操作时是否触发滚动监听器
     * 
     * @param cur
     *            int
     */
    public void scrollToPosition(int cur) {
        // Cleared before scrollTo so that the onScrollChanged calls caused by this scroll skip the
        // listener. Unlike the vertical view, setting a listener here does not set the flag again;
        // only a touch does.
        notifyListener = false;
        scrollTo(cur, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // A down or move event means the user is scrolling, so reports start again from this
        // gesture on.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            notifyListener = true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!notifyListener)
                notifyListener = true;
        }

        return super.onTouchEvent(ev);
    }
}
