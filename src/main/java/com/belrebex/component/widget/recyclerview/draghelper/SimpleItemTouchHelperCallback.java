/*
 * The ItemTouchHelper asks getMovementFlags which directions are allowed. It then calls onMove
 * while an item is dragged over others and onSwiped when one is swiped out, and each is passed on
 * to the adapter by position. onSelectedChanged and clearView bracket each drag or swipe so the
 * view holder can change and restore its look.
 */
package com.belrebex.component.widget.recyclerview.draghelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Long-press dragging for a DragHelperAdapter (in all directions in a grid, up and down in a
 * list) and swiping sideways to dismiss; a DragViewHolder is told when it is picked up and put
 * down.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
	private final DragHelperAdapter adapter;

	public SimpleItemTouchHelperCallback(DragHelperAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return true;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Grid items can move in all four directions, and list items only along the list. Swipes
		// use START and END, which follow the layout direction.
		int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
				? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
				: ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		return makeMovementFlags(drag, ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Items of different view types are never swapped.
		if (source.getItemViewType() != target.getItemViewType())
			return false;
		// The adapter's return value tells the helper whether the move took place.
		return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		adapter.onItemDismiss(viewHolder.getAdapterPosition());
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// The idle state (end of a gesture, with a null holder) is left to clearView. The
		// instanceof test is false for null.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragViewHolder)
			((DragViewHolder) viewHolder).onItemSelected();
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// The default reset runs first, so onItemClear sees the view back in place.
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof DragViewHolder)
			((DragViewHolder) viewHolder).onItemClear();
	}
}
