/*
 * Caps a RecyclerView's measured height. When maxHeight is positive and the parent offers more,
 * the height spec is shrunk to maxHeight before the normal measure runs.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        final int mode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);
        // The spec's mode is kept. With maxHeight 800, AT_MOST 1200 becomes AT_MOST 800 and
        // EXACTLY 1200 becomes EXACTLY 800. A size at or under the cap passes through unchanged,
        // as does any spec when maxHeight is zero or less, including the -1 default.
        if (maxHeight > 0 && height > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
            super.onMeasure(widthSpec, heightSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
