package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The horizontal bar of the chat screen's smiley panel (ChatDetailActivity's smileBar) that holds
 * the panel's tabs.
 */
public class SmileBar extends LinearLayout {

    public SmileBar(Context context) {
        this(context, null);
    }

    public SmileBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
