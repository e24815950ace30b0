package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider of the given thickness and colour after each item of a list: a line under each
 * row of a vertical list, beside each column of a horizontal one (the list's layout manager
 * decides; the screens pass either orientation for their vertical lists). inset leaves that much
 * room before the line; setDrawFirst adds a divider before the first item too.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
	private final int size;
	private final int inset;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawFirst;

	public RecycleViewDivider(Context context, int orientation, int size, int color) {
		this(context, orientation, size, color, 0);
	}

	public RecycleViewDivider(Context context, int orientation, int size, int color, int inset) {
		this.size = size;
		this.inset = inset;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setDrawFirst(boolean drawFirst) {
		this.drawFirst = drawFirst;
	}

	private static boolean vertical(RecyclerView parent) {
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		return lm == null || lm.canScrollVertically() || !lm.canScrollHorizontally();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int lead = drawFirst && parent.getChildAdapterPosition(view) == 0 ? size : 0;
		if (vertical(parent))
			outRect.set(0, lead, 0, size);
		else
			outRect.set(lead, 0, size, 0);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		boolean vertical = vertical(parent);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			boolean first = drawFirst && parent.getChildAdapterPosition(child) == 0;
			if (vertical) {
				int left = parent.getPaddingLeft() + inset;
				int right = parent.getWidth() - parent.getPaddingRight();
				int top = child.getBottom() + lp.bottomMargin;
				c.drawRect(left, top, right, top + size, paint);
				if (first)
					c.drawRect(left, child.getTop() - lp.topMargin - size, right, child.getTop() - lp.topMargin, paint);
			} else {
				int top = parent.getPaddingTop() + inset;
				int bottom = parent.getHeight() - parent.getPaddingBottom();
				int left = child.getRight() + lp.rightMargin;
				c.drawRect(left, top, left + size, bottom, paint);
				if (first)
					c.drawRect(child.getLeft() - lp.leftMargin - size, top, child.getLeft() - lp.leftMargin, bottom, paint);
			}
		}
	}
}
