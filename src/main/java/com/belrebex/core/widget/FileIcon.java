/*
 * Drawee view that draws one text glyph from an icon font asset, centred, optionally on a rounded
 * coloured background, before Fresco draws its own image content. The glyph, background colour and
 * background flag come from XML or from setters. The setters only store values, which are used at
 * the next draw. The font lives in a static field shared by all instances and is loaded again
 * while only the default typeface has been obtained.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;

/**
 *
 * 文件icon
 */

public class FileIcon extends SimpleDraweeView {

    private Context context;
    private String iconText;
    private int bgColor;
    private int iconColor;
    private boolean haveBg = false;
    private float cornerRadius;

    /**
     * Eight values, one x and y radius for each of the four corners as Path.addRoundRect expects,
     * all equal to 5dp.
     */
    private float[] cornerRadii;
    private static Typeface typeface;
    static Typeface getFace() {
        // DEFAULT marks a failed load, so the next call tries the asset again instead of keeping
        // the fallback.
        if (typeface == null || typeface == Typeface.DEFAULT) {
            typeface = loadTypeface();
        }
        return typeface;
    }
    private static Typeface loadTypeface() {
        try {
            return Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/iconfont.ttf");
        } catch (Throwable t) {
            return Typeface.DEFAULT;
        }
    }


    public FileIcon(Context context) {
        this(context, null);
    }

    public FileIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        this.cornerRadius = DensityUtils.dip2px(context,5);
        // These rounding params apply to the Fresco image content; the hand-drawn background uses
        // cornerRadii instead.
        RoundingParams roundingParams =  RoundingParams.fromCornersRadius(cornerRadius);
        getHierarchy().setRoundingParams(roundingParams);
        this.cornerRadii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};


        this.bgColor = ContextCompat.getColor(context,R.color.c_a_blue);
        this.iconColor = ContextCompat.getColor(context,R.color.c_white);

        // Default glyph. When attrs are present it is overwritten by file_icon, which is null if
        // that attribute is absent, and then onDraw draws no glyph.
        this.iconText = this.context.getString(R.string.icon_font_jiazai);
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FileIcon);
            this.iconText = t.getString(R.styleable.FileIcon_file_icon);
            this.bgColor = t.getColor(R.styleable.FileIcon_file_icon_bg, ContextCompat.getColor(context,R.color.c_a_blue));
            this.haveBg = t.getBoolean(R.styleable.FileIcon_file_icon_have_bg, false);
            t.recycle();
        }

    }

    public void setIcon(String icon) {
        this.iconText = icon;
    }

    public void setIcon(int reId) {
        this.iconText = this.context.getString(reId);
    }

    public void setBgColor(int color) {
        // Takes a colour resource id, not a colour value; setIconColor works the same way.
        this.bgColor = ContextCompat.getColor(this.context, color);
    }

    public void setIconColor(int color) {
        this.iconColor = ContextCompat.getColor(this.context, color);
    }

    public void setHaveBg(boolean haveBg) {
        this.haveBg = haveBg;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();

        RectF rectF = new RectF(0f, 0f, getWidth(), getHeight());
        // With a background the glyph is half the view height; without one it is the full height.
        if(haveBg) {
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            paint.setStrokeWidth(3);
            paint.setTextSize(getHeight() / 2);
            paint.setColor(bgColor);

            canvas.drawPath(path, paint);
        }else {
            paint.setTextSize(getHeight());
        }

        if (!TextUtils.isEmpty(iconText)) {
            paint.setColor(iconColor);

            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            // Baseline that centres the glyph vertically, for example height 100, top -40 and
            // bottom 10 give (100 - 10 + 40)/2 = 65.
            int offY = (int)(rectF.bottom + rectF.top - fmi.bottom - fmi.top)/2;
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setTypeface(getFace());

            canvas.drawText(iconText, rectF.centerX(), offY, paint);
        }
        // super.onDraw runs last, so any Fresco image is drawn on top of the background and glyph.
        super.onDraw(canvas);
    }
}
