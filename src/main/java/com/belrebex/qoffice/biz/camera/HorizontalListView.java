/*
 * Lays out every adapter item side by side in one horizontal LinearLayout inside the scroll view.
 * rebuild clears and refills that row whenever the adapter is set, the divider width changes, or
 * the observer hears that the data changed or was invalidated. Each child forwards taps with its
 * position and item id, and setSelection scrolls just enough to bring a child into view.
 */
package com.belrebex.qoffice.biz.camera;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's views, with a gap between items. It rebuilds its
 * row whenever the adapter's data changes, reports taps to an AdapterView.OnItemClickListener,
 * and setSelection scrolls an item into view.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private int dividerWidth;

    /**
     * Both callbacks rebuild the whole row, so any data change recreates every child view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** The gap in pixels between two items. */
    public void setDividerWidth(int width) {
        dividerWidth = width;
        rebuild();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Scrolls so that the item at position is in view. */
    public void setSelection(final int position) {
        // Posted so the check runs after layout, when child edges are known; a position outside
        // the row does nothing.
        post(() -> {
            if (position >= 0 && position < row.getChildCount()) {
                View child = row.getChildAt(position);
                int x = child.getLeft();
                // For a 300-pixel-wide view at scrollX 0 and a child from 250 to 400, x is 400 -
                // 300 = 100, aligning its right edge; a child left of scrollX scrolls to its left
                // edge.
                if (child.getRight() > getScrollX() + getWidth()) {
                    x = child.getRight() - getWidth();
                } else if (x >= getScrollX()) {
                    return;
                }
                smoothScrollTo(Math.max(0, x), 0);
            }
        });
    }

    private void rebuild() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, row);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The gap is a left margin on each item after the first, so n items have n - 1 gaps.
            params.leftMargin = i == 0 ? 0 : dividerWidth;
            child.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(child, params);
        }
    }
}
