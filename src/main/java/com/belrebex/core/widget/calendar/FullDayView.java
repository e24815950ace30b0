/*
 * Draws a narrow vertical strip of colored cells, one per string in the full_day array resource,
 * each labelled with the first two characters of its string stacked top to bottom. The
 * constructors load the cell colors and sizes, reading leftPadding, topPadding and cellHeight from
 * the FullDayView styleable when attributes are given. onMeasure asks for 17 dp wide and
 * topPadding plus three cells tall unless the parent dictates otherwise. onDraw captures the width
 * on its first pass with a nonzero width and paints every cell across it.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;

public class FullDayView extends View {
    private float leftPadding;
    private float topPadding;
    private Paint textPaint;
    private Paint fillPaint;
    private float viewWidth;
    private float textSize;
    /**
     * One color per cell, indexed by label position; three entries.
     */
    private int[] dayColors;
    private float cellHeight;
    private Context context;

    public FullDayView(Context context) {
        super(context);
        this.context = context;
        dayColors = new int[]{getResources().getColor(R.color.c_b6bed1),
                getResources().getColor(R.color.c_70b5bed1),
                getResources().getColor(R.color.c_50b5bed1)};
        // The no-attribute constructor leaves leftPadding at 0.
        topPadding = getResources().getDimension(R.dimen.calendar_time_margin);
        cellHeight = getResources().getDimension(R.dimen.calendar_time_height);
        initPaints();
    }

    public FullDayView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        dayColors = new int[]{getResources().getColor(R.color.c_b6bed1),
                getResources().getColor(R.color.c_70b5bed1),
                getResources().getColor(R.color.c_50b5bed1)};

        // 获取左边上边框及格子高度
        TypedArray typedArray = this.context.obtainStyledAttributes(set, com.belrebex.uban.R.styleable.FullDayView);
        // Attribute indexes 0, 1 and 2 map to left padding, top padding and cell height; the last
        // two fall back to the dimension resources.
        leftPadding = typedArray.getDimension(0, 0);
        topPadding = typedArray.getDimension(1, getResources().getDimension(R.dimen.calendar_time_margin));
        cellHeight = typedArray.getDimension(2, getResources().getDimension(R.dimen.calendar_time_height));
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // textSize also sets the vertical gap between the two stacked characters.
        textSize = getResources().getDimensionPixelSize(R.dimen.calendar_time_text_size);
        textPaint.setTextSize(textSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once set, viewWidth is never updated, so later size changes keep the first nonzero
        // width.
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        drawDayLabels(canvas);
    }

    private void drawDayLabels(Canvas canvas) {
        // Text starts a fifth of the text size in from the left edge; the first baseline sits at
        // 48% of the cell height.
        float textX = leftPadding + textSize * 0.2f;
        float textY = topPadding + cellHeight * 0.48f;
        String[] labels = getContext().getResources().getStringArray(R.array.full_day);
        for (int i = 0; i < labels.length; i++) {
            fillPaint.setColor(dayColors[i]);
            canvas.drawRect(leftPadding, topPadding + cellHeight * i, leftPadding + viewWidth, topPadding + cellHeight * i + cellHeight, fillPaint);
            // Each label needs at least two characters. Example: topPadding 10, cellHeight 100 and
            // textSize 30 put row 1's baselines at 158 and 188.
            canvas.drawText(labels[i].substring(0, 1), textX, textY + cellHeight * i, textPaint);
            canvas.drawText(labels[i].substring(1, 2), textX, textY + textSize + cellHeight * i, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default width is 17 dp converted to pixels; the default height fits three cells below
        // topPadding.
        int width = DensityUtils.dp2px(context, 17);
        int height = (int) (topPadding + cellHeight * 3);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            width = Math.min(width, sizeWidth);
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min(height, sizeHeight);
        }
        setMeasuredDimension(width, height);
    }
}
