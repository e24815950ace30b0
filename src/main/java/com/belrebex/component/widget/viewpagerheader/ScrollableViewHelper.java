/*
 * Reports whether the view returned by a ViewProvider is scrolled to its top, and flings that same
 * view. Both public methods ask the provider for its view again on every call, so they always act
 * on whatever view it returns at that moment. A private static check for each supported type does
 * the work (AdapterView, ScrollView, RecyclerView, WebView), and isAtTop picks one by instanceof.
 */
package com.belrebex.component.widget.viewpagerheader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollableViewHelper {

    /**
     * Stays null until setViewProvider is called; while it is null, isAtTop answers true and fling
     * does nothing.
     */
    private ViewProvider viewProvider;

    public interface ViewProvider {
        View getScrollableView();
    }

    public void setViewProvider(ViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    private View getCurrentView() {
        return viewProvider == null ? null : viewProvider.getScrollableView();
    }

    /**
     * A null view and any view type not listed here count as being at the top. AdapterView is
     * tested first, so a ListView or GridView takes the adapter path.
     */
    public boolean isAtTop() {
        View view = getCurrentView();
        if (view == null) {
            return true;
        }
        boolean isAtTop = true;
        if (view instanceof AdapterView<?>) {
            isAtTop = isAdapterViewAtTop((AdapterView<?>) view);
        } else if (view instanceof ScrollView) {
            isAtTop = isScrollViewAtTop((ScrollView) view);
        } else if (view instanceof RecyclerView) {
            isAtTop = isRecyclerViewAtTop((RecyclerView) view);
        } else if (view instanceof WebView) {
            isAtTop = isWebViewAtTop((WebView) view);
        }
        return isAtTop;
    }

    // Only a LinearLayoutManager can report whether the list is at its top
    private static boolean isRecyclerViewAtTop(final RecyclerView recyclerView) {
        if (null != recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                View itemView = recyclerView.getChildAt(0);
                if (null == itemView) {
                    return true;
                }
                // The list is at its top only when item 0 is the first visible item and the first
                // child's top edge sits at 0. For example, if item 0 is visible but its top is at
                // -12 px, the result is false; with no children at all, the result is true.
                if (firstVisiblePosition == 0 && itemView.getTop() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private static boolean isAdapterViewAtTop(AdapterView<?> adapterView) {
        if (null != adapterView) {
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View itemView = adapterView.getChildAt(0);
            if (null == itemView) {
                return true;
            }
            // This uses the same rule as the RecyclerView check. Because getTop is measured from
            // the parent, a list with top padding has its first child below 0 and reads as not at
            // the top.
            if (firstVisiblePosition == 0 && itemView.getTop() == 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private static boolean isScrollViewAtTop(ScrollView scrollView) {
        // Using <= rather than == lets a negative overscroll offset still count as being at the
        // top.
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private static boolean isWebViewAtTop(WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    @SuppressLint("NewApi")
    public void fling(int velocityY, int dy, int duration) {
        View view = getCurrentView();
        if (view instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= 21) {
                ((AbsListView) view).fling(velocityY);
            } else {
                ((AbsListView) view).smoothScrollBy(dy, duration);
            }
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }
}
