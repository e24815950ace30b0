package com.belrebex.component.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter holding a context and a list; subclasses give the items and views. */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;

	public CommonAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list != null ? list : new ArrayList<T>();
	}
}
