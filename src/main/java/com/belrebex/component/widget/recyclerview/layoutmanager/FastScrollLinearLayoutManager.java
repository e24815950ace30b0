/*
 * Uses the default vertical orientation, with a custom LinearSmoothScroller for each
 * smoothScrollToPosition call.
 */
package com.belrebex.component.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/** A vertical list whose smoothScrollToPosition runs fast, so far targets are reached quickly. */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {
	public FastScrollLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
				// Milliseconds per pixel: 5 ms per inch of screen. At 480 dpi that is about 0.0104
				// ms a pixel, so a 1000-pixel scroll takes about 11 ms.
				return 5f / metrics.densityDpi;
			}
		};
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
