/*
 * Edit text shown in the geek.ttf asset font, applied by both constructors. The typeface is cached
 * in a static field shared by every instance and loaded on first use. A failed load returns
 * Typeface.DEFAULT, which getFace treats as not loaded, so the next instance tries the asset
 * again.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.belrebex.component.AppContext;

/**
 *          geek 字体，编辑框
 */

public class GeekEditText extends AppCompatEditText {

    private static Typeface typeface;
    static Typeface getFace() {
        if (typeface == null || typeface == Typeface.DEFAULT) {
            typeface = loadTypeface();
        }
        return typeface;
    }

    private static Typeface loadTypeface() {
        try {
            return Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/geek.ttf");
        } catch (Throwable t) {
            return Typeface.DEFAULT;
        }
    }

    public GeekEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public GeekEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        setTypeface(getFace());

    }

}
