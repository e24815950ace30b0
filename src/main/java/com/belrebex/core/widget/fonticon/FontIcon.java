/*
 * Text view that draws glyphs from an icon font in the app assets, with an optional fake-bold
 * style read from XML. The typeface is loaded into a static field and shared by every instance,
 * and the load uses the assets of AppContext's context rather than the view's own context.
 */
package com.belrebex.core.widget.fonticon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

public class FontIcon extends TextView {
    private boolean bold = false ;
    private static Typeface typeface;
    static Typeface getFace() {
        // A failed load leaves Typeface.DEFAULT in the cache, so this check tries the asset again
        // on the next call instead of keeping the fallback.
        if (typeface == null || typeface == Typeface.DEFAULT) {
            typeface = loadTypeface();
        }
        return typeface;
    }

    public FontIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(getFace());
        setIncludeFontPadding(true);
        initAttrs(context, attrs);
    }

    @TargetApi(21)
    public FontIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface(getFace());
        setIncludeFontPadding(true);
        initAttrs(context, attrs);
    }

    private static Typeface loadTypeface() {
        try {
            return Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/iconfont.ttf");
        } catch (Throwable ex) {
        }
        return Typeface.DEFAULT;
    }

    public FontIcon(Context context) {
        this(context, null);
    }

    public FontIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIcon);
        bold = a.getBoolean(R.styleable.FontIcon_bold, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The flag is set on the paint at draw time, and nothing here clears it again.
        if (bold) {
            getPaint().setFakeBoldText(true);
        }
        super.onDraw(canvas);
    }
}
