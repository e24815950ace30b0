/*
 * Keeps a list behind a ListView adapter: count, items and ids come straight from it, and each
 * change through setList, addAll or clear calls notifyDataSetChanged so the view redraws.
 */
package com.belrebex.component.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter over a list; subclasses write getView. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;

	public BaseListAdapter(Context context) {
		this(context, null);
	}

	public BaseListAdapter(Context context, List<T> list) {
		mContext = context;
		// A null list becomes an empty ArrayList, so getCount works before data arrives.
		mList = list != null ? list : new ArrayList<T>();
	}

	public List<T> getList() {
		return mList;
	}

	public void setList(List<T> list) {
		mList = list != null ? list : new ArrayList<T>();
		notifyDataSetChanged();
	}

	public void addAll(List<T> list) {
		if (list != null)
			mList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when earlier items are added or removed.
		return position;
	}
}
