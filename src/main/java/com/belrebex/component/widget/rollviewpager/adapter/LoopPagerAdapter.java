package com.belrebex.component.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.widget.rollviewpager.RollPagerView;

/**
 * Banner pages that go round: the pager sees many copies of the getRealCount pages, so paging on
 * past the last one shows the first again.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
	private static final int LOOPS = 1000;

	protected final RollPagerView viewPager;

	public LoopPagerAdapter(RollPagerView viewPager) {
		this.viewPager = viewPager;
	}

	public abstract View getView(ViewGroup container, int position);

	public abstract int getRealCount();

	@Override
	public int getCount() {
		int real = getRealCount();
		return real <= 1 ? real : real * LOOPS;
	}

	/** The page to start on: the first page, in the middle of the copies. */
	public int getStartPosition() {
		int real = getRealCount();
		return real <= 1 ? 0 : real * (LOOPS / 2);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(container, position % Math.max(1, getRealCount()));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
