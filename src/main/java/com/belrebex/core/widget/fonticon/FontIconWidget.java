/*
 * Icon font view that paints a coloured background shape behind its glyph. Colour, corner radius
 * and shape come from XML, with the brand colour and shape 0 as defaults. onDraw fills the shape
 * over the view's bounds, then lets FontIcon draw the glyph on top.
 */
package com.belrebex.core.widget.fonticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belrebex.base.R;

public class FontIconWidget extends FontIcon {
    private RectF  rect;
    private Paint  paint;
    private int    color;
    private float  radius = -1;
    private int    shape  = -1;

    public FontIconWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconWidget);
        color = a.getColor(R.styleable.FontIconWidget_fiw_iconBackgroundColor, getResources().getColor(R.color.c_brand));
        radius = a.getDimension(R.styleable.FontIconWidget_fiw_radius, -1);
        shape = a.getInt(R.styleable.FontIconWidget_fiw_shape, 0);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
    }

    public FontIconWidget(Context context) {
        this(context, null);
    }

    public FontIconWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setColor(int color) {
        this.color = color;
        // invalidate schedules a redraw, so the new colour appears right away.
        invalidate();
    }

    public void setColorAndText(int colorId, int iconId) {
        color = getResources().getColor(colorId);
        String textStr = getContext().getString(iconId);
        setText(textStr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        rect.set(0, 0, getWidth(), getHeight());
        if (shape != -1) {
            switch (shape) {
                case 0:
                    // The derived radius is stored back in the field, so it is computed once, from
                    // the width at the first draw: a 40 px wide view gets a 4 px radius that stays
                    // even if the view is later resized.
                    if (radius == -1) {
                        radius = getWidth() * 0.1F;
                    }
                    canvas.drawRoundRect(rect, radius, radius, paint);
                    break;
                case 1:
                    // Centred circle whose radius is half the width: a 40 by 40 view gives centre
                    // (20, 20) and radius 20.
                    canvas.drawCircle(getWidth() * 0.5F, getHeight() * 0.5F, getWidth() * 0.5f, paint);
                    break;
                default:
                    canvas.drawRoundRect(rect, radius, radius, paint);
                    break;
            }
        } else {
            float r = getWidth() * 0.1F;
            canvas.drawRoundRect(rect, r, r, paint);
        }
        // The background is drawn before super.onDraw so that the glyph is painted above it.
        super.onDraw(canvas);
    }

    public void setBackColor(int color) {
        this.color = color;
    }

    public void setShape(int shape) {
        // Accepts 0, 1 and 2; 2 falls to the default branch and draws a rounded rectangle with the
        // stored radius.
        if (shape > 2 || shape < 0) {
            throw new IllegalArgumentException("invalid shape");
        } else {
            this.shape = shape;
        }
    }
}
