package com.belrebex.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Tab host whose tabs are fragments: the support library's FragmentTabHost under the app's name. */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
