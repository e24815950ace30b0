/*
 * Text view shown in the geek.ttf asset font, applied by every constructor. getFace caches the
 * loaded typeface in a static field of this class. If loading throws, Typeface.DEFAULT is cached,
 * and the check against DEFAULT makes the next instance try the asset again. This cache is
 * separate from the one in GeekEditText, although both load the same file.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belrebex.component.AppContext;

/**
 *          geek 字体
 */

public class GeekTextView extends AppCompatTextView {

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

    public GeekTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public GeekTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public GeekTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    private void applyTypeface() {
        setTypeface(getFace());

    }

}
