package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.view.View;

/**
 * The support LinearLayoutManager, also made from a view (its context), with the names the
 * screens use for the number of items to prefetch when it is nested in a scrolling list.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
	public LinearLayoutManager(Context context) {
		super(context);
	}

	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public LinearLayoutManager(View view, int orientation, boolean reverseLayout) {
		super(view.getContext(), orientation, reverseLayout);
	}

	public void setPrefetchCount(int count) {
		setInitialPrefetchItemCount(count);
	}

	public void setLayoutMode(int count) {
		setInitialPrefetchItemCount(count);
	}

	public void setColumnCount(int count) {
		setInitialPrefetchItemCount(count);
	}
}
