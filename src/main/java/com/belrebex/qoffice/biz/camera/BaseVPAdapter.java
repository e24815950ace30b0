/*
 * Base pager adapter over a raw list that keeps each page's view in a position-keyed map.
 * Subclasses fill that map in instantiateItem, and destroyItem takes views back out of it.
 * Returning POSITION_NONE for every item makes the pager drop and rebuild all pages on each
 * notifyDataSetChanged.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVPAdapter extends PagerAdapter {
	protected List dataList;
	protected LayoutInflater inflater;
	protected Activity activity;
	/**
	 * Views by adapter position; destroyItem removes pages only through this map, so subclasses
	 * must store here the view they add.
	 */
	protected Map<Integer, View> viewCache = new HashMap<>();

	protected BaseVPAdapter(List mDataList, Activity mActivity) {
		this(mDataList, mActivity, 0);
	}
	protected BaseVPAdapter(List mDataList, Activity mActivity, int mLocalChatSize) {
		this.activity = mActivity;
		this.dataList = mDataList;
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		if (dataList == null) {
			return 0;
		} else {
			return dataList.size();
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The identity match holds because instantiateItem returns the page view itself as its key
		// object.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewCache.get(position));
		viewCache.remove(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
