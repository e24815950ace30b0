/*
 * Vertical scroll view that reports its top scroll offset to a ScrollChangedListener but stays
 * silent for scrolls started by scrollToPosition. A shared flag does the muting: scrollToPosition
 * clears it, onScrollChanged checks it, and a touch down or move, or setting a listener, sets it
 * again.
 */
package com.belrebex.core.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private boolean notifyListener = true;
    private ScrollChangedListener scrollListener;

    public ObservableScrollView(final Context context) {
        super(context);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            if (notifyListener) {
                // Only the vertical offset t is passed on, under the listener's x parameter.
                scrollListener.onScrolled(t);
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
        // Setting a listener also turns reporting back on, so it hears the next scroll even after
        // a muted scrollToPosition.
        notifyListener = true;
        scrollListener = scrollChangedListener;
    }

    /**
     * 程序 scrollTo 操作时是否触发滚动监听器
     *
     * @param cur
     *            int
     */
    public void scrollToPosition(int cur) {
        notifyListener = false;
        // The horizontal position is forced to 0; only the vertical offset moves.
        scrollTo(0, cur);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            notifyListener = true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!notifyListener)
                notifyListener = true;
        }

        return super.onTouchEvent(ev);
    }
}
