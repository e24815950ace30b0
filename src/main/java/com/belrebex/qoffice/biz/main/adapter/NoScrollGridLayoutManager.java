package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that never scrolls itself, for lists laid out in full inside a scrolling parent.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
