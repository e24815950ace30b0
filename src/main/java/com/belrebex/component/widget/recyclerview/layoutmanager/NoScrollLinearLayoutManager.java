package com.belrebex.component.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A vertical list that does not scroll itself, for a list inside a scrolling parent. */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
	public NoScrollLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
