/*
 * Each cell gets an equal share of the spacing, so all columns keep the same width. Each item is
 * taken to fill one column.
 */
package com.belrebex.component.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps between the cells of a grid of spanCount columns, and at its edges when includeEdge. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private final int spanCount;
	private final int spacing;
	private final boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		if (includeEdge) {
			// spanCount 3, spacing 30: the columns get left/right 30/10, 20/20 and 10/30, so each
			// cell loses 40 and each inner gap is 30.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			if (position < spanCount)
				outRect.top = spacing;
			outRect.bottom = spacing;
		} else {
			// Without edges the same case gives 0/20, 10/10 and 20/0, with 30-pixel inner gaps
			// again. Only rows after the first get a top gap.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount)
				outRect.top = spacing;
		}
	}
}
