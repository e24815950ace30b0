/*
 * Forwards the framework's scroll and touch hooks to one callback object. A posted runnable acts
 * as a debounce: each scroll change cancels and reposts it, so it runs only once the position has
 * held still for the delay. Nothing is reported while no callbacks are set.
 */
package com.belrebex.qoffice.biz.rolodex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position, the start and end of each drag, and when the
 * scrolling has settled (no change for a moment).
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollCallbacks {
        void onScrolled(int scrollY);

        void onScrollDragStart();

        void onScrollDragEnd();

        void onScrollSettled();
    }

    /**
     * Every scroll change restarts this wait, so a fling that keeps moving keeps deferring the
     * settled report.
     */
    private static final long SETTLE_DELAY_MS = 100;

    private ScrollCallbacks callbacks;
    private final Runnable settled = new Runnable() {
        @Override
        public void run() {
            if (callbacks != null) {
                callbacks.onScrollSettled();
            }
        }
    };

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(ScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrolled(t);
            // Removing first keeps at most one report pending, so a burst of twenty changes yields
            // one onScrollSettled, 100 ms after the last.
            removeCallbacks(settled);
            postDelayed(settled, SETTLE_DELAY_MS);
        }
    }

    /** Made public so the owner can tell how far the content can scroll. */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            // Only down, up and cancel are looked at, and a down counts as a drag start even for a
            // plain tap; the event still goes on to ScrollView, so scrolling itself is unchanged.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onScrollDragStart();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onScrollDragEnd();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
