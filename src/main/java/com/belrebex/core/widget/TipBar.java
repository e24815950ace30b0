/*
 * Styles a text view in code as a padded bar with vertically centred text, and keeps any
 * background the layout sets.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/** A one-line tip shown across the top of a list or form. */
public class TipBar extends AppCompatTextView {

    public TipBar(Context context) {
        this(context, null);
    }

    public TipBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels: at density 2.0 this is 20px at the sides and 10px at the top and bottom.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFF4E0);
        }
    }
}
