/*
 * Draws a voice message as a row of vertical bars whose width grows with the clip length, and can
 * recolor the part that has been played. setWaveData sizes the view and stores the samples.
 * setProgress and clearProgress switch between progress mode and plain mode. onDraw then maps each
 * bar slot onto a sample through drawBars. Colors and sizes come from styled attributes read once
 * in the constructor.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.uban.R;

public class VoiceWaveView extends View {

    private Paint paint;
    private int baseColor;
    private int progressColor;

    /**
     * Full bar height in pixels; when the attribute yields 0, the first onDraw replaces it with
     * the view height and keeps that value.
     */
    private int maxHeight;
    private int lineGap;
    private int lineWidth;
    private int barCount;

    /**
     * Sample values on a 0 to 10 scale, where 10 fills maxHeight; drawing is skipped while this is
     * null or empty.
     */
    private int[] waveHeights;
    /**
     * Played percentage from 0 to 100, read only while inProgress is true.
     */
    private float progress = -1;
    private boolean inProgress;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);
        readAttributes(a);
        a.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(baseColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
    }

    /**
     * Attributes are read by position in the VoiceView styleable array, and the gap is set equal
     * to the line width, so each bar slot is twice the line width wide.
     */
    private void readAttributes(TypedArray ta) {
        maxHeight = ta.getDimensionPixelSize(2, 0);
        baseColor = ta.getColor(0, getResources().getColor(com.belrebex.base.R.color.switch_bg));
        progressColor = ta.getColor(3, getResources().getColor(R.color.c_brand));
        lineWidth = ta.getDimensionPixelSize(1,
                getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.voice_line_width));
        lineGap = lineWidth;
    }

    /**
     * Needs layout params to exist already, since it edits them in place to set the width. A 5
     * second clip gives 30 dp + 10 dp = 40 dp, capped at 130 dp; with a 4 px line and a 120 px
     * width, barCount is 120 / 8 = 15.
     */
    public void setWaveData(int[] heights, int second) {

        int width = DensityUtils.dpToPx(getContext(), 30)
                + DensityUtils.dpToPx(getContext(), 2 * second);
        int maxWidth = DensityUtils.dpToPx(getContext(), 130.0F);
        if (width > maxWidth) {
            width = maxWidth;
        }

        barCount = width / (lineGap + lineWidth);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);

        // Missing samples become 10 per second of value 1, which draws flat minimal bars; with
        // second 0 the array is empty and onDraw draws nothing.
        if (heights == null || heights.length == 0) {
            heights = new int[10 * second];
            for (int i = 0; i < heights.length; i++) {
                heights[i] = 1;
            }
        }

        waveHeights = heights;
        inProgress = false;

        invalidate();
    }

    /**
     * Takes effect on the next draw, because drawBars sets the paint color on every pass.
     */
    public void setColors(int progressColor, int baseColor) {
        this.progressColor = progressColor;
        this.baseColor = baseColor;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        inProgress = true;

        invalidate();
    }

    public void clearProgress() {
        inProgress = false;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waveHeights == null || waveHeights.length == 0) {
            return;
        }

        if (maxHeight == 0) {
            maxHeight = getHeight();
        }

        int end;
        int color;
        // In progress mode, all bars are first drawn in the base color and then the first end bars
        // are redrawn in the progress color; progress 50 with 15 bars gives 7.5, truncated to end
        // 7.
        if (inProgress) {
            end = (int) (progress / 100 * barCount);
            drawBars(canvas, 0, barCount, baseColor);

            color = progressColor;
        } else {
            end = barCount;
            color = baseColor;
        }

        drawBars(canvas, 0, end, color);
    }

    private void drawBars(Canvas canvas, int start, int end, int color) {
        paint.setColor(color);
        int x, y;
        for (int i = start; i < end; i++) {
            x = lineWidth * i + lineGap * i;
            // Spreads the samples evenly across the bars, and because i stays below barCount the
            // index stays below the array length; with 15 bars and 50 samples, bar 3 reads sample
            // 10.
            int index = (int) ((float) i / barCount * waveHeights.length);
            // Centers each bar vertically: a sample of 5 with maxHeight 40 gives a 20 px line that
            // starts (height - 20) / 2 from the top.
            y = (getHeight() - waveHeights[index] * maxHeight / 10) / 2;
            canvas.drawLine(x, y, x, y + waveHeights[index] * maxHeight / 10, paint);
        }
    }
}
