/*
 * Sets every grid cell's top inset to 10 px. Cells at positions 0, 4, 8 and so on get no left
 * inset, and all other cells get 10 px.
 */
package com.belrebex.qoffice.biz.setting.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FeedbackRecycleItem extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int hor_spance = 10;
        int ver_spance = 10;

        int fixPositon = position % 4;

        outRect.top = ver_spance;
        outRect.bottom = 0;
        outRect.right = 0;

        if (fixPositon == 0) {
            outRect.left = 0;
        } else {
            outRect.left = hor_spance;
        }
    }
}
