/*
 * Makes adapter positions 0 and 1 each take two spans in the grid, while every later position
 * takes a single span.
 */
package com.belrebex.qoffice.biz.work.widget;

import android.support.v7.widget.GridLayoutManager;

public class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        switch (position) {
            case 0:
                // fall through
            case 1:
                return 2;
            default:
                return 1;
        }
    }
}
