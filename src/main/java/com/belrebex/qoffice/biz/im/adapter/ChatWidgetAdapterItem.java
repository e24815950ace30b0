/*
 * Adds a bottom gap of spacing pixels under every grid row except the last, for a RecyclerView
 * with a GridLayoutManager; with any other layout manager no offset is set.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChatWidgetAdapterItem extends RecyclerView.ItemDecoration {

	private int spacing ;

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		int spanCount = 0;

		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
			spanCount = gridLayoutManager.getSpanCount();
		}

		int childCount = parent.getAdapter().getItemCount();

		// The row index (position / spanCount) is compared with the last row index
		// ((item count - 1) / spanCount).
		if (spanCount > 0
				&&childCount>0
				&&parent.getChildLayoutPosition(view)/spanCount <(childCount-1)/spanCount) {
			// Example: 10 items with a span count of 4 put the last row at index 9/4 = 2; position
			// 7 is in row 1 and gets the gap, while position 8 is in row 2 and does not.
			outRect.bottom = spacing;
		}


	}
}
