package com.belrebex.core.widget.headerviewpage;

/** The scrolling page under a collapsing header: whether it shows its top row, and its height. */
public interface HeaderPageCallback {
    boolean isHeaderAtPosition(int position);

    int getHeaderHeight();
}
