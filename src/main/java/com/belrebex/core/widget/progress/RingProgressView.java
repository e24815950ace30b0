package com.belrebex.core.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.uban.R;

/**
 * 环形进度条
 */
public class RingProgressView extends View {
    private Paint ringPaint;
    private RectF ringBounds;
    private int ringColor;
    private float ringWidth;

    /**
     * Progress starts equal to max, so the ring is drawn full by default.
     */
    private int maxValue = 100;
    private int progressValue = 100;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        // Attribute index 0 is the ring colour and index 1 the stroke width, which defaults to 12
        // dp.
        ringColor = a.getColor(0, context.getResources().getColor(R.color.c_white_10));
        ringWidth = a.getDimension(1, DensityUtils.dp2px(context, 12));
        a.recycle();

        ringPaint = new Paint();
        ringBounds = new RectF();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE); //set style (STROKE - stroked curves Paint.Style.FILL - filled curves)
        ringPaint.setStrokeWidth(ringWidth);
        // Round caps extend each end of the arc by half the stroke width.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used for both axes, so the ring is laid out as if the view were
        // square.
        int radiusWidth = getWidth() / 2;
        // The radius is inset by half the stroke so the stroke stays inside the view. With width
        // 100 px and stroke 12 px, radius = 44 and bounds run from 6 to 94.
        int radius = (int) (radiusWidth - ringWidth / 2);
        ringBounds.set(radiusWidth - radius, radiusWidth - radius, radiusWidth + radius, radiusWidth + radius);
        // Float division, so 25 of 100 gives 90°. With max 0, setProgress clamps progress to 0,
        // 0/0 is NaN, and the check below skips drawing.
        float swipeAngle = 360 * ((float) progressValue / maxValue);
        if (swipeAngle > 0) {
            // -90° starts the arc at 12 o'clock and sweeps clockwise.
            canvas.drawArc(ringBounds, -90.0f, swipeAngle, false, ringPaint);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change refills the ring to max.
        setProgress(getMax());
        super.setVisibility(visibility);
    }

    /**
     * Returns the maximum value of the progress bar.
     *
     * @return the maximum value of the progress bar.
     */
    public synchronized int getMax() {
        return maxValue;
    }

    /**
     * Sets the maximum value of the progress value
     *
     * @param max the maximum value of the progress bar.
     */
    public synchronized void setMax(int max) {
        // Does not clamp the current progress or trigger a redraw.
        maxValue = max;
    }

    /**
     * Returns the current progress value
     *
     * @return the current progress value
     */
    public synchronized int getProgress() {
        return progressValue;
    }

    /**
     * Sets the current value of the progress bar to the provided value.
     *
     * @param progress the new value of the progress bar
     */
    public synchronized void setProgress(int progress) {
        // Clamps progress to [0, max]. postInvalidate lets this be called off the UI thread.
        if (progress < 0) progress = 0;
        if (progress > maxValue) progress = maxValue;
        if (progress <= maxValue) {
            this.progressValue = progress;
            postInvalidate();
        }
    }
}
