/*
 * Each scroll change is passed to one listener, after the ScrollView has handled it.
 */
package com.belrebex.component.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that reports its scrolling. */
public class CustomHorizontalScrollView extends HorizontalScrollView {
	public interface OnScrollListener {
		/**
		 * l and t are the new scroll offsets, and oldl and oldt the previous ones.
		 */
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	private OnScrollListener listener;

	public CustomHorizontalScrollView(Context context) {
		super(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null)
			listener.onScrollChanged(l, t, oldl, oldt);
	}
}
