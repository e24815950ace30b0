package com.belrebex.core.widget.designtablayout;

import android.content.Context;
import android.util.AttributeSet;

/** The app's tab strip: the support library's TabLayout under the name its layouts use. */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
