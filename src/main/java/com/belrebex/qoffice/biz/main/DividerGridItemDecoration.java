/*
 * Draws grid dividers for a RecyclerView using the theme's listDivider drawable. getItemOffsets
 * reserves a right gap of the drawable's width and a bottom gap of its height for each item, and
 * leaves these out for the last column and the last row as judged by isLastColumn and isLastRow.
 * onDraw then paints bars into those gaps beside every attached child. Horizontal staggered grids
 * swap the row and column tests.
 */
package com.belrebex.qoffice.biz.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**  * 表格式分隔线  */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int dividerInset;

    public DividerGridItemDecoration(Context context) {
        // The themed drawable is read once, and its intrinsic width and height set every bar
        // thickness and gap size below.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 绘制横向分割线
        this.drawHorizontal(c, parent);
        // 绘制纵向分割线
        this.drawVertical(c, parent);

    }


    /**
     * 获取RecyclerView的列数
     *
     * @return RecyclerView的列数，非网格布局时为-1
     */
    private int getSpanCount(RecyclerView parent) {
        // -1 comes back only for managers that are neither grid kind; isLastColumn and isLastRow
        // return false for those before spanCount is used, so such items get full offsets.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**     * 横向画线     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each bar runs under the child from its left margin edge to its right margin edge
            // plus one divider width, so it also fills the corner where it meets the vertical bar.
            // With a 2 by 2 divider, no margins and a child at left 0, right 100, bottom 50, the
            // bounds are 0, 50, 102, 52.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**     * 纵向画线     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar sits right of the child and spans its height including margins; a child with
            // right 100, top 0 and bottom 50 gets bounds 100, 0, 102, 50.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**     * 判断某个Item是否在最后一列     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // In a 3-span grid, positions 2, 5 and 8 are last-column items, since the next
            // position starts a new row.
            if ((pos + 1) % spanCount == 0) {
                // 如果是最后一列，则不需要绘制右边             
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边                 
                {
                    return true;
                }
            } else {
                // Rounds the count down to whole spans, so with 10 items and 3 spans position 9
                // and beyond count; the reassignment changes only the local parameter.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边                 
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // This rounds up. With 10 items and spanCount 3 there are 4 lines, so only
            // position 9 falls in the last row.
            int lines = (childCount + spanCount - 1) / spanCount;
            if (pos / spanCount >= lines - 1)// 如果是最后一行，则不需要绘制底部                 
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // In a vertical staggered grid, the last row is whatever lies past the last full
                // span: 10 items and 3 spans leave only position 9.
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部                 
                if (pos >= childCount) {
                    return true;
                }
            } else {
                // In a horizontal staggered grid the spans run down the screen, so the last-row
                // test is the column test of the vertical case.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // The adapter's item count is used rather than the attached child count, because
        // getChildLayoutPosition gives adapter-wide positions.
        int childCount = parent.getAdapter().getItemCount();
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // With 3 spans, 10 items and a 2 by 2 divider, position 9 is in the last row but not the
        // last column and gets right 2, bottom 0; position 8 is last column only and gets right 0,
        // bottom 2.
        if (isLastRow(parent, childLayoutPosition, spanCount, childCount))// 如果是最后一行，则不需要绘制底部 
        {
            if (isLastColumn(parent, childLayoutPosition, spanCount, childCount)) {
                outRect.set(dividerInset, 0, 0, 0);
            } else {
                outRect.set(dividerInset, 0, divider.getIntrinsicWidth(), 0);
            }
        } else if (isLastColumn(parent, childLayoutPosition, spanCount, childCount)) // 如果是最后一列，则不需要绘制右边                 
        {
            outRect.set(dividerInset, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(dividerInset, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
