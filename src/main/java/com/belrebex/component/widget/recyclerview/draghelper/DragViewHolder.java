package com.belrebex.component.widget.recyclerview.draghelper;

/** An item view that shows when it is picked up and put down again. */
public interface DragViewHolder {
	void onItemSelected();

	void onItemClear();
}
