/*
 * Draws a thin line above every visible item in a RecyclerView. getItemOffsets reserves 1dp above
 * each item, and onDraw, which runs before the items are drawn, strokes a 1dp line in the paint
 * color across the full width at each child's top edge. The line sits in the reserved gap.
 */
package com.belrebex.qoffice.biz.persondetail.adapter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.uban.R;

public class RecycleDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private Activity mActivity;

    public RecycleDivider(Activity activity) {
        mActivity = activity;
        mPaint = new Paint();
        mPaint.setStrokeWidth(DensityUtils.dip2px(activity, 1));//分割线高度
        mPaint.setColor(activity.getResources().getColor(R.color.c_gray2));
    }

    //设置Item顶部间隔
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the first included, gets the 1dp gap, so a line appears above the first item
        // too.
        outRect.top = DensityUtils.dip2px(mActivity, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        final int childCount = parent.getChildCount();    //可见Item数量
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The y value is the child's top edge outside its top margin. The stroke is centered
            // on that y, so half of it falls into the 1dp gap above the child.
            final float top = child.getTop() - params.topMargin;	//top
            c.drawLine(0, top, parent.getWidth(), top, mPaint);    //画顶部分割线
        }
    }
}
