/*
 * Draws a one-pixel border in the c_gray2 colour around each RecyclerView child. getItemOffsets
 * insets every item by dividerSize on all four sides, and onDraw fills a rectangle that reaches
 * that far past each child's bounds. Item decorations draw behind the children, so only the ring
 * left by the inset stays visible.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.uban.R;

public class CustomDivider extends RecyclerView.ItemDecoration {

    /**
     * The same value sets both the inset and how far the drawn rectangle reaches, so a change
     * widens both together.
     */
    private int dividerSize = 1;

    private Paint paint;

    public CustomDivider(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.c_gray2));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Only the children currently attached are iterated; between neighbours the two insets add
        // up, so inner borders are twice dividerSize wide.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - dividerSize, child.getTop() - dividerSize,
                    child.getRight() + dividerSize, child.getBottom() + dividerSize, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = dividerSize;
        outRect.bottom = dividerSize;
        outRect.left = dividerSize;
        outRect.right = dividerSize;
    }
}
