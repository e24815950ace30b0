package com.belrebex.core.widget.headerviewpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Helpers for pages under a ViewPagerHeaderLayout. */
public final class HeaderPageUtil {

    private HeaderPageUtil() {
    }

    /** Whether the row at position is shown in full at the top of the list (empty lists count). */
    public static boolean isHeaderAtPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return true;
        }
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return true;
        }
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        return child != null && child.getTop() >= recyclerView.getPaddingTop();
    }
}
