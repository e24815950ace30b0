/*
 * Works out a rounded y-range for a list of ChartItems, draws six evenly spaced horizontal grid
 * lines and records the plot rectangle that LineChartRenderer draws into. computeRange must run
 * before drawGrid, because it creates the plotRect that drawGrid fills in. The renderer reads
 * getRange, getMinValue and getInset to map values onto the same lines.
 */
package com.belrebex.qoffice.biz.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.uban.R;

import java.util.List;

public class GridAxis {

    private RectF plotRect;
    
    private int maxValue;

    /**
     * Starts at the largest int so the first item always lowers it.
     */
    private int minValue = Integer.MAX_VALUE;

    private int inset = DensityUtils.dp2px(10);

    private int[] gridValues = new int[6];

    private Paint gridPaint;

    public GridAxis(Context context) {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(context.getResources().getColor(R.color.c_gray2));
        gridPaint.setStrokeWidth(DensityUtils.dp2px(1));
    }

    public void computeRange(List<ChartItem> data) {
        maxValue = 0;
        minValue = Integer.MAX_VALUE;

        for (ChartItem item : data) {
            if (item.getValue() > maxValue) {
                maxValue = item.getValue();
            }

            if (item.getValue() < minValue) {
                minValue = item.getValue();
            }
        }

        // Rounds the maximum up and the minimum down to multiples of 5. For example, values 12 and
        // 23 give 10 to 25, a step of 3 and lines at 10, 13, 16, 19, 22 and 25.
        int remainder = maxValue % 5;

        if (remainder != 0) {
            maxValue += 5 - remainder;
        }

        remainder = minValue % 5;

        if (remainder != 0) {
            minValue -= remainder;
        }

        // If every value is equal, such as all 10, the range widens to 5..15, so the renderer's
        // division by the range never sees zero.
        if (maxValue == minValue) {
            maxValue += 5;
            minValue -= 5;
        }

        int step = (maxValue - minValue) / 5;

        for (int i = 0; i < 6; i++) {
            gridValues[i] = minValue + i * step;
        }
        
        // Only allocated here; its edges stay at zero until drawGrid runs.
        plotRect = new RectF();
    }

    public void drawGrid(Canvas canvas, int paddingLeft, int paddingBottom, int width, int height) {
        int yPixelsBetweenLines = (height - (2 * paddingBottom)) / 5;
        int yForPixelZero = height - paddingBottom;

        for (int i = 0; i < gridValues.length; i++) {
            float startX = paddingLeft;
            float y = yForPixelZero - (i * yPixelsBetweenLines);
            float stopX = width - paddingLeft;

            startX += inset;

            canvas.drawLine(startX, y, stopX, y, gridPaint);
            
            // The bottom line fixes left, right and bottom. The top edge is raised by inset above
            // the top line, and the renderer adds inset back, so the maximum value lands exactly
            // on that line.
            if (i == 0) {
                plotRect.left = paddingLeft + inset;
                plotRect.right = stopX - inset;
                plotRect.bottom = y;
            } else if (i == gridValues.length - 1) {
                plotRect.top = y - inset;
            }
        }
    }
    
    public RectF getPlotRect() {
        return plotRect;
    }
    
    public int getRange() {
        return maxValue - minValue;
    }
    
    public float getInset() {
        return inset;
    }
    
    public int getMinValue() {
        return minValue;
    }

}
