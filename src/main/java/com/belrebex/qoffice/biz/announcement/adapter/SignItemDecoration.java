/*
 * Adds a top gap of 10 dp, converted to pixels with the parent's context, above every item in the
 * list, including the first.
 */
package com.belrebex.qoffice.biz.announcement.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.component.util.DensityUtils;

public class SignItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DensityUtils.dipToPx(parent.getContext(), 10);
    }
}
