/*
 * A text view that always reports focus and ignores focus changes, so a marquee keeps scrolling
 * while other views hold focus; it also draws no foreground.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {
    //必须构造函数
    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Always reports focus so the marquee keeps running; focus changes are ignored
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    /**
     * Skipping the superclass call means no foreground drawable or scrollbars are drawn over the
     * text.
     */
    @Override
    public void onDrawForeground(Canvas canvas) {
    }

}
