package com.belrebex.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadMoreListener for more when the last item comes into view and it
 * is not already loading (setLoading).
 */
public class AutoLoadListView extends ListView {
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener listener;
	private boolean loading;

	public AutoLoadListView(Context context) {
		this(context, null);
	}

	public AutoLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (!loading && listener != null && total > 0 && first + visible >= total) {
					loading = true;
					listener.onLoadMore();
				}
			}
		});
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
