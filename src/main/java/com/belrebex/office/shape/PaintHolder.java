/*
 * Shares a single Paint object across drawing code and hands it out freshly reset for each use.
 */
package com.belrebex.office.shape;

import android.graphics.Paint;
import android.graphics.Typeface;

public class PaintHolder {
    private static PaintHolder instance = new PaintHolder();

    private Paint paint = null;

    public static PaintHolder getInstance() {
        return instance;
    }

    private PaintHolder() {
        paint = new Paint();
        paint.setTextSize(16);
        paint.setTypeface(Typeface.SERIF);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public Paint obtainPaint() {
        // Clears whatever the last caller set, so each use starts from defaults with anti-aliasing
        // on; a paint held by one caller is reset under it when another caller obtains it.
        paint.reset();
        paint.setAntiAlias(true);

        return paint;
    }
}
