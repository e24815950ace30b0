/*
 * Wraps a round-capped stroke paint together with its chosen color, so the paint color can be
 * borrowed for another value and put back later with refreshColor.
 */
package com.belrebex.core.widget.graffitiview;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * 笔刷
 *
 */

public class Brush {
    public static final int DEFAULT_COLOR = Color.parseColor("#fb4455");


    private Paint paint;
    private int color;

    public Brush(int color) {
        this.color = color;
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
    }

    public Paint getPaint() {
        return paint;
    }

    public void refreshColor() {
        paint.setColor(color);
    }

    /**
     * Divides the current width rather than a base width, so calls compound: a width of 10 scaled
     * by 2 twice becomes 2.5.
     */
    public void scaleStroke(float scale) {
        float size = paint.getStrokeWidth();
        paint.setStrokeWidth(size / scale);
    }
}
