package com.belrebex.component.widget.recyclerview.draghelper;

/** An adapter whose items can be dragged to another place or swiped away. */
public interface DragHelperAdapter {
	boolean onItemMove(int fromPosition, int toPosition);

	void onItemDismiss(int position);
}
