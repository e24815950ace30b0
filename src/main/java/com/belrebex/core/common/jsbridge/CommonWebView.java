/*
 * LinearLayout whose one- and two-argument constructors chain to the three-argument one, which
 * calls initView after the superclass is set up; initView has an empty body, so the view behaves
 * as a plain LinearLayout.
 */
package com.belrebex.core.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonWebView extends LinearLayout {


    public CommonWebView(Context context) {
        this(context,null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

}
