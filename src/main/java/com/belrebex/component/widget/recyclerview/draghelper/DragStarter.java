package com.belrebex.component.widget.recyclerview.draghelper;

import android.support.v7.widget.RecyclerView;

/** Starts dragging an item, e.g. from its handle. */
public interface DragStarter {
	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
