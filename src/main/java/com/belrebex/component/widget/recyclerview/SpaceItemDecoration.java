/*
 * Adds the gap on the right in a horizontal list, and below each item otherwise, including when
 * there is no layout manager.
 */
package com.belrebex.component.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A gap of the given size after every item but the last. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	private final int space;

	public SpaceItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		boolean horizontal = lm != null && lm.canScrollHorizontally();
		int position = parent.getChildAdapterPosition(view);
		int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
		// With 5 items, positions 0 to 3 get the gap and position 4 does not. With no adapter,
		// count is 0 and no item gets one.
		if (position < count - 1) {
			if (horizontal)
				outRect.right = space;
			else
				outRect.bottom = space;
		}
	}
}
