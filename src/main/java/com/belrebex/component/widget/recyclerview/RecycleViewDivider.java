package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider of the given thickness and colour between the items of a list, along its
 * orientation (VERTICAL: lines between rows; HORIZONTAL, 0: between columns); with
 * setDrawFirst also before the first item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
	private final int orientation;
	private final int size;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawFirst;

	public RecycleViewDivider(Context context, int orientation, int size, int color) {
		this.orientation = orientation;
		this.size = size;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setDrawFirst(boolean drawFirst) {
		this.drawFirst = drawFirst;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		boolean first = parent.getChildAdapterPosition(view) == 0;
		int lead = first && drawFirst ? size : 0;
		int trail = size;
		if (orientation == LinearLayoutManager.VERTICAL)
			outRect.set(0, lead, 0, trail);
		else
			outRect.set(lead, 0, trail, 0);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			boolean first = parent.getChildAdapterPosition(child) == 0;
			if (orientation == LinearLayoutManager.VERTICAL) {
				int left = parent.getPaddingLeft();
				int right = parent.getWidth() - parent.getPaddingRight();
				int top = child.getBottom() + lp.bottomMargin;
				c.drawRect(left, top, right, top + size, paint);
				if (first && drawFirst)
					c.drawRect(left, child.getTop() - lp.topMargin - size, right, child.getTop() - lp.topMargin, paint);
			} else {
				int top = parent.getPaddingTop();
				int bottom = parent.getHeight() - parent.getPaddingBottom();
				int left = child.getRight() + lp.rightMargin;
				c.drawRect(left, top, left + size, bottom, paint);
				if (first && drawFirst)
					c.drawRect(child.getLeft() - lp.leftMargin - size, top, child.getLeft() - lp.leftMargin, bottom, paint);
			}
		}
	}
}
