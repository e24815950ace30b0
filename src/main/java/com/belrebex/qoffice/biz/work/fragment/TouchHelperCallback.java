/*
 * Controls drag and swipe for the shortcut grid. In a GridLayoutManager, MoreViewHolder and
 * BigMoreViewHolder rows cannot move, and every other row can be dragged in all four directions
 * but not swiped. In any other layout, rows drag up and down and swipe toward start or end. Each
 * move is forwarded to the adapter's onItemMove.
 */
package com.belrebex.qoffice.biz.work.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.qoffice.biz.work.adapter.AddToolAdapter;

public class TouchHelperCallback extends SimpleItemTouchHelperCallback {

    private final DragHelperAdapter mAdapter;

    public TouchHelperCallback(DragHelperAdapter adapter) {
        super(adapter);
        mAdapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView
            .ViewHolder target) {
        // Passes the current adapter positions of the dragged row and the row under it, and always
        // reports the move as done.
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(recyclerView.getLayoutManager()instanceof GridLayoutManager){
            // Flags of 0, 0 make these rows neither draggable nor swipeable.
            if(viewHolder instanceof AddToolAdapter.MoreViewHolder)
                return makeMovementFlags(0, 0);
            if(viewHolder instanceof AddToolAdapter.BigMoreViewHolder)
                return makeMovementFlags(0, 0);
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper
                    .DOWN | ItemTouchHelper.RIGHT,0);
        }else{
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper
                    .DOWN,ItemTouchHelper.START | ItemTouchHelper.END);
        }

    }

}
