/*
 * Every scroll callback runs checkLoadMore. That check calls the listener once the last adapter
 * item is visible, and it sets loading first. The owner must call setLoading(false) after the page
 * arrives, or no further request is made. It must call setHasMore(false) once nothing is left.
 */
package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its LoadMoreListener for the next page when the last item scrolls
 * into view, while it has more (setHasMore) and is not already loading (setLoading).
 */
public class AutoLoadRecyclerView extends RecyclerView {
	public interface LoadMoreListener {
		void onLoadMore();
	}

	public interface OnLoadMoreListener extends LoadMoreListener {
	}

	private LoadMoreListener loadMoreListener;
	private boolean loading;
	/**
	 * Starts true, so the first reach of the end asks for more.
	 */
	private boolean hasMore = true;

	public AutoLoadRecyclerView(Context context) {
		this(context, null);
	}

	public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				checkLoadMore();
			}
		});
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	private void checkLoadMore() {
		// Each guard stops the request. Layout managers that are not LinearLayoutManager or its
		// subclasses (such as a grid) never trigger it.
		if (loading || !hasMore || loadMoreListener == null || getAdapter() == null)
			return;
		LayoutManager lm = getLayoutManager();
		if (!(lm instanceof LinearLayoutManager))
			return;
		int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
		// With 20 items, last-visible position 19 triggers it. An empty adapter gives -1 >= -1 and
		// also triggers it.
		if (last >= getAdapter().getItemCount() - 1) {
			loading = true;
			loadMoreListener.onLoadMore();
		}
	}
}
