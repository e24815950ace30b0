package com.belrebex.core.widget.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** A ListView that loads more (such as older history) when pulled down at its top. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private boolean needAutoSetSelection = true;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(View.generateViewId());
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= listView.getPaddingTop();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** Whether ending a refresh scrolls the list back to its first row. */
    public void setNeedAutoSetSelection(boolean needAutoSetSelection) {
        this.needAutoSetSelection = needAutoSetSelection;
    }

    /**
     * Ends the refresh; keepHeader leaves the header in view. scrollToTop shows the first row,
     * if automatic selection is on.
     */
    public void onRefreshComplete(boolean keepHeader, boolean scrollToTop) {
        onRefreshComplete();
        if (keepHeader) {
            setHeaderShown(getHeaderHeight());
        }
        if (scrollToTop && needAutoSetSelection) {
            getRefreshableView().setSelection(0);
        }
    }

    public void finishRefresh(boolean keepHeader, boolean scrollToTop) {
        onRefreshComplete(keepHeader, scrollToTop);
    }
}
