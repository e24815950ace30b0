/*
 * Each scroll change reaches both listeners when set, the offset listener first. Each one is held
 * separately.
 */
package com.belrebex.component.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its scrolling: with the offsets, or just that it scrolled. */
public class CustomScrollView extends ScrollView {
	public interface OnScrollListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	public interface OnScrollStartListener {
		void onScroll();
	}

	private OnScrollListener listener;
	private OnScrollStartListener startListener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * An overload chosen by argument type, so both listeners can be set. A bare null does not
	 * compile here, so cast it to the interface to clear one.
	 */
	public void setOnScrollListener(OnScrollStartListener listener) {
		this.startListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Both run after the ScrollView has handled the change.
		if (listener != null)
			listener.onScrollChanged(l, t, oldl, oldt);
		if (startListener != null)
			startListener.onScroll();
	}
}
