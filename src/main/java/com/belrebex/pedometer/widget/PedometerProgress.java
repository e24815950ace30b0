/*
 * Custom view that draws a ring gauge: a faint 300-degree background arc and, over it, a progress
 * arc whose sweep is progress/max of those 300 degrees. Colors and the 12dp stroke come from fixed
 * resources. setProgress clamps the value and schedules a redraw, and the synchronized accessors
 * guard max and progress against updates from other threads.
 */
package com.belrebex.pedometer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;

/**
 * PedometerProgress
 */

public class PedometerProgress extends View {

    private int backgroundColor;
    private int progressColor;
    private float strokeWidth;

    private int max = 100;
    private int progress = 80;
    private Paint paint;
    private RectF bounds;

    public PedometerProgress(Context context) {
        this(context, null);
    }

    public PedometerProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PedometerProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        bounds = new RectF();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        backgroundColor = context.getResources().getColor(R.color.c_white_10);
        progressColor = context.getResources().getColor(R.color.pedometer_main_color);
        strokeWidth = DensityUtils.dpToPx(context, 12);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Center and radius both come from the width alone, so the ring is centered at (w/2, w/2);
        // with a 200px width and a 36px stroke, radius is 100 - 18 = 82 and the bounds span 18 to
        // 182, keeping the stroke inside the view.
        int center = getWidth()/2;
        int radius = (int) (center - strokeWidth/2f);
        bounds.set(center - radius, center - radius,
                center + radius, center + radius);

        // background
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // Starting at 120 degrees and sweeping 300 leaves a 60-degree gap centered at the bottom.
        canvas.drawArc(bounds, 120, 300, false, paint);

        paint.setColor(progressColor);

        // For progress 80 of 100 the sweep is 240 degrees; zero progress draws no progress arc.
        float sweepAngle = 300f * ((float) progress / max);
        if (sweepAngle > 0)
            canvas.drawArc(bounds, 120, sweepAngle, false, paint);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Sets the max.
     *
     * @param max the new max
     */
    public synchronized void setMax(int max) {
        this.max = max;
    }

    /**
     * Gets the progress.
     *
     * @return the progress
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Sets the progress.
     *
     * @param progress the new progress
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped: setProgress(-5) stores 0, and setProgress(150) with max
        // 100 stores 100.
        if (progress < 0) {
            progress = 0;
        }

        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues the redraw, so this setter can be called from threads other
            // than the UI thread.
            postInvalidate();
        }
    }
}
