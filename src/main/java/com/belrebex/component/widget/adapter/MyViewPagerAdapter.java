/*
 * Backs a ViewPager with a list of fragments and an optional parallel list of tab titles; the page
 * count comes from the fragment list alone.
 */
package com.belrebex.component.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments with a tab title each. */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
	private final List<? extends Fragment> fragments;
	private final List<String> titles;

	public MyViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With no title list, or one shorter than the fragments, those pages get a null title.
		return titles != null && position < titles.size() ? titles.get(position) : null;
	}
}
