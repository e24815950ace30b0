/*
 * Lays out a header above a scrolling view made by the subclass, and moves the header through its
 * negative top margin. onInterceptTouchEvent takes a gesture once it moves down more than 8dp
 * while isReadyForPull holds. onTouchEvent then shows half the finger's travel as header. On
 * release it either starts a refresh or hides the header again. refreshing stays set until
 * onRefreshComplete.
 */
package com.belrebex.core.widget.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a scrolling view under a header. Pulling down while the view is at its top shows the
 * header; released beyond the header's height it starts a refresh, which the listener runs and
 * ends with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    private final T refreshableView;
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean disableScrollingWhileRefreshing = true;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 48dp in pixels, e.g. 96 at density 2. It is both the header's height and the pull needed
        // to refresh.
        headerHeight = (int) (48 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("\u2193");
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // A top margin of minus the header height starts the header fully above the layout.
        setHeaderShown(0);
        // createRefreshableView runs inside this constructor, before a subclass's field
        // initialisers, so implementations must not rely on their own fields.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the scrolling view all the height left under the header.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is scrolled to its top, so that a pull starts a refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        this.disableScrollingWhileRefreshing = disable;
    }

    /** Whether the arrow shows while pulling. */
    public void setShowIndicator(boolean show) {
        header.setText(show ? "\u2193" : "");
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh and hides the header. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderShown(0);
    }

    protected void setHeaderShown(int height) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        // Height 0 gives margin -headerHeight, which hides the header. headerHeight gives margin
        // 0, which shows it fully. Larger values push the header and the view further down.
        params.topMargin = height - headerHeight;
        header.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            // By default, while refreshing every gesture is taken from the scrolling view; false
            // lets it scroll.
            return disableScrollingWhileRefreshing;
        }
        if (!pullToRefreshEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts. Once pulling is set, it stays set until
                // onTouchEvent ends the gesture.
                if (ev.getY() - downY > 8 * getResources().getDisplayMetrics().density && isReadyForPull()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        // The header moves half as far as the finger and never goes below 0.
        float pulled = Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The shown height is capped at twice the header height: with a 96px header, a
                // 500px drag gives 250, shown as 192.
                setHeaderShown((int) Math.min(pulled, headerHeight * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // A refresh needs a listener and a release at or past one header height. With a
                // 96px header, a 250px drag gives 125 and refreshes, while a 150px drag gives 75
                // and hides the header.
                if (pulled >= headerHeight && onRefreshListener != null) {
                    refreshing = true;
                    setHeaderShown(headerHeight);
                    onRefreshListener.onRefresh();
                } else {
                    setHeaderShown(0);
                }
                return true;
            default:
                return true;
        }
    }
}
