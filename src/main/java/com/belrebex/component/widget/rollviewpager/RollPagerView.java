/*
 * One Runnable drives the auto-advance and reposts itself every 4000 ms through schedule(), which
 * first removes any pending copy so only one is queued. A touch-down cancels it, and lifting or
 * cancelling restarts the full interval. Leaving the window cancels it, and coming back restarts
 * it if an adapter is set. Page changes go through LoopPagerAdapter's many copies, and the dot row
 * maps each position back to a real page.
 */
package com.belrebex.component.widget.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;

/**
 * A banner: a ViewPager that moves to the next page every few seconds (not while touched), with
 * page dots along its bottom.
 */
public class RollPagerView extends RelativeLayout {
	private static final int INTERVAL_MS = 4000;

	private final ViewPager pager;
	private final ShapeHintView hintView;
	private LoopPagerAdapter adapter;
	private final Runnable roll = new Runnable() {
		@Override
		public void run() {
			// With one page or none, nothing moves, but the timer keeps running.
			if (adapter != null && adapter.getRealCount() > 1)
				pager.setCurrentItem(pager.getCurrentItem() + 1, true);
			schedule();
		}
	};

	public RollPagerView(Context context) {
		this(context, null);
	}

	public RollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		hintView = new ShapeHintView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		hintView.setPadding(0, pad, 0, pad);
		hintView.setGravity(Gravity.CENTER);
		addView(hintView, lp);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With 3 real pages, position 1501 selects dot 1501 % 3 = 1.
				if (adapter != null && adapter.getRealCount() > 0)
					hintView.setCurrent(position % adapter.getRealCount());
			}
		});
	}

	public ViewPager getViewPager() {
		return pager;
	}

	public void setAdapter(LoopPagerAdapter adapter) {
		this.adapter = adapter;
		pager.setAdapter(adapter);
		// 1 centres the dots.
		hintView.initView(adapter.getRealCount(), 1);
		// Starting in the middle of the copies lets the user page back as well: with 3 pages the
		// pager has 3000 positions and starts at 1500, which is dot 0.
		pager.setCurrentItem(adapter.getStartPosition(), false);
		schedule();
	}

	/** Call after the adapter's pages change. */
	public void notifyDataSetChanged() {
		if (adapter == null)
			return;
		// LoopPagerAdapter answers POSITION_NONE, so every page is rebuilt. The dots are rebuilt
		// for the new count and the banner returns to the first page. The timer is left as it was.
		adapter.notifyDataSetChanged();
		hintView.initView(adapter.getRealCount(), 1);
		pager.setCurrentItem(adapter.getStartPosition(), false);
	}

	public void setHintViewVisibility(int visibility) {
		hintView.setVisibility(visibility);
	}

	private void schedule() {
		// Dropping the pending copy first keeps repeated calls from stacking extra timers.
		removeCallbacks(roll);
		postDelayed(roll, INTERVAL_MS);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			removeCallbacks(roll);
		else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
			schedule();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(roll);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adapter != null)
			schedule();
	}
}
