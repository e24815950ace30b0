/*
 * A LinearLayout that, after its normal layout pass, checks each child's laid-out width and, when
 * it exceeds maxWidth or falls below minWidth, gives the child new layout params with that bound
 * as its width and its current height as its height.
 */
package com.belrebex.qoffice.biz.openaccount.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LimitWidthLinearlayout extends LinearLayout {
    private int maxWidth;
    private int minWidth;


    public LimitWidthLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitWidthLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for(int i=0;i<count;i++){
            View view = getChildAt(i);
            int width = view.getWidth();
            // A maxWidth of zero or less turns this upper bound off. For example, with maxWidth
            // 200, a child laid out 250 wide gets params of 200 by its current height. The new
            // params carry only width and height, so any weight or margins the child had are
            // dropped. setLayoutParams requests another layout, so the new size shows on the next
            // pass.
            if (maxWidth > 0 && width > maxWidth)
                view.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, view.getHeight()));
            // This runs after the max test. When minWidth is larger than maxWidth and the width
            // lies between them, these params replace the ones just set.
            if (width < minWidth)
                view.setLayoutParams(new LinearLayout.LayoutParams(minWidth, view.getHeight()));


        }
    }
}
