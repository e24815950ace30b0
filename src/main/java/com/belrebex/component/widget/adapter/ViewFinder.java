package com.belrebex.component.widget.adapter;

import android.view.View;

/** Looks up a child view by id and hands it back as the type the caller wants. */
public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	public static <T extends View> T findView(View parent, int id) {
		return find(parent, id);
	}

	public static <T extends View> T get(View parent, int id) {
		return find(parent, id);
	}
}
