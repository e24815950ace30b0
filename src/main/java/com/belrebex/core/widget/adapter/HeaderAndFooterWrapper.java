/*
 * Wraps another RecyclerView adapter so an optional header view sits at position 0 and an optional
 * footer view at the last position, with the inner items between them. Each position-based call
 * first checks the two end positions, then subtracts one when a header exists and forwards the
 * call to the inner adapter. Under a GridLayoutManager the header and footer span the full row.
 */
package com.belrebex.core.widget.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives every call that is not for the header or footer, with positions already shifted
     * back by one when a header exists.
     */
    private RecyclerView.Adapter innerAdapter;
    private View header;
    private View footer;

    /** A null header or footer leaves that end without one. */
    public HeaderAndFooterWrapper(RecyclerView.Adapter innerAdapter, View header, View footer) {
        this.innerAdapter = innerAdapter;
        this.header = header;
        this.footer = footer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 are header and footer. Inner item types are reported shifted by 2, so
        // they are shifted back here before reaching the inner adapter.
        if (viewType == 0) {
            return ViewHolder.create(parent.getContext(), header);
        } else if (viewType == 1) {
            return ViewHolder.create(parent.getContext(), footer);
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType - 2);
        }
    }

    /**
     * Example with a header, a footer and three inner items: the count is 5, position 0 gives 0,
     * position 4 gives 1, and position 2 asks the inner adapter about position 1 and adds 2.
     * Shifted types stay clear of 0 and 1 only while inner types are not negative.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position, header)) {
            return 0;
        }

        if (isFooterPosition(position, footer)) {
            return 1;
        }

        int adjPosition = header != null ? position - 1 : position;
        return innerAdapter.getItemViewType(adjPosition) + 2;
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * The header and footer views come ready-made from the constructor, so nothing is bound for
     * them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position, header)) {
            return;
        }
        if (isFooterPosition(position, footer)) {
            return;
        }
        int adjPosition = header != null ? position - 1 : position;
        innerAdapter.onBindViewHolder(holder, adjPosition);
    }

    /**
     * Each end view that is present adds one row; with no inner items and both views the count is
     * 2, header at 0 and footer at 1.
     */
    @Override
    public int getItemCount() {
        int itemCount = getInnerItemCount() + (header == null ? 0 : 1)
                + (footer == null ? 0 : 1);
        return itemCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // The header and footer take the whole span count, so each fills a row; other
            // positions use the lookup installed before this one, or a span of 1 if there was
            // none.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position, header)
                            || isFooterPosition(position, footer))
                            ? gridLayoutManager.getSpanCount()
                            : (spanSizeLookup != null) ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Reads getItemCount, so the footer position follows the inner adapter's current count.
     */
    private boolean isFooterPosition(int position, View footer) {
        if (footer != null && position == getItemCount() - 1) {
            return true;
        }
        return false;
    }

    private boolean isHeaderPosition(int position, View header) {
        if (header != null && position == 0) {
            return true;
        }
        return false;
    }

}
