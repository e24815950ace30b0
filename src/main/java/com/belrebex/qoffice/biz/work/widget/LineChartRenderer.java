/*
 * Draws the chart content inside the rectangle GridAxis supplies: a label and a dashed vertical
 * guide at each x-position, the connecting line, ringed point markers, and a value bubble above
 * one point. Calls must run in the order setData, configure, draw. Each draw rebuilds the point
 * and hit-area lists, and selectAt tests touches against the lists from the latest draw, so
 * selection follows the current layout.
 */
package com.belrebex.qoffice.biz.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class LineChartRenderer {

    /**
     * Distance below the plot bottom at which the x-labels' baseline is placed.
     */
    private float labelGap = DensityUtils.dp2px(15);

    private float outerRadius = DensityUtils.dp2px(4);

    private float innerRadius = DensityUtils.dp2px(3);

    /**
     * Half the side of the square touch target around each point.
     */
    private float touchRadius = DensityUtils.dp2px(15);

    private float strokeWidth = DensityUtils.dp2px(2);

    private float bubbleGap = DensityUtils.dp2px(4);

    private float bubblePadding = DensityUtils.dp2px(2);

    private float textSize = DensityUtils.dp2px(12);

    private List<RectF> hitAreas = new ArrayList<>();

    private List<PointF> points = new ArrayList<>();

    private List<ChartItem> data;

    private Paint labelPaint;

    private Paint linePaint;

    private Paint bubblePaint;

    private Paint gridPaint;

    private Paint pointFillPaint;

    private Paint bubbleTextPaint;

    private RectF bounds;

    private float stepX;

    private int range;

    private float topOffset;

    private int minValue;

    /**
     * -1 means nothing is selected, in which case the last point shows the bubble. Nothing in this
     * class sets it back to -1 once a point has been hit.
     */
    private int selectedIndex = -1;

    public LineChartRenderer(Context context) {
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(context.getResources().getColor(R.color.c_gray4));
        labelPaint.setTextSize(textSize);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(context.getResources().getColor(R.color.c_a_blue));

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(context.getResources().getColor(R.color.c_a_blue));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(context.getResources().getColor(R.color.c_gray2));
        PathEffect effect = new DashPathEffect(new float[] {10, 10}, 0);
        gridPaint.setPathEffect(effect);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(1));

        pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointFillPaint.setColor(Color.WHITE);

        bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleTextPaint.setTextSize(textSize);
        bubbleTextPaint.setColor(Color.WHITE);
    }

    public void setData(List<ChartItem> data) {
        this.data = data;
    }

    public void configure(RectF bounds, int range, float topOffset, int minValue) {
        this.bounds = bounds;
        // Spaces the points evenly across the plot width. For example, 300 px and 4 items give 100
        // px apart, while a single item gets 0 and sits at the left edge.
        this.stepX = data.size() > 1 ? (bounds.right - bounds.left) / (data.size() - 1) : 0;
        this.range = range;
        this.topOffset = topOffset;
        this.minValue = minValue;
    }

    public void draw(Canvas canvas) {
        float startX = bounds.left;
        float yForX = bounds.bottom + labelGap;

        // Cleared every frame so hit areas never outlive the layout they were measured in.
        points.clear();
        hitAreas.clear();

        PointF last = null;
        
        linePaint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < data.size(); i++) {
            float cx = startX + stepX * i;
            float cy;

            canvas.drawLine(cx, bounds.bottom, cx, bounds.top, gridPaint);

            ChartItem item = data.get(i);
            String label = item.getLabel();
            canvas.drawText(label, cx - (labelPaint.measureText(label) / 2), yForX, labelPaint);

            // The value's fraction of the range. For example, value 16 with min 10 and range 15
            // gives 0.4, placing it 40% of the way from the bottom line up to the top grid line
            // (top + topOffset).
            float temp = (float) (item.getValue() - minValue) / range;
            cy = bounds.bottom - (bounds.bottom - (bounds.top + topOffset)) * temp;

            points.add(new PointF(cx, cy));
            hitAreas.add(new RectF(cx - touchRadius, cy - touchRadius, cx + touchRadius, cy + touchRadius));

            // The first point only seeds last. Each later point draws a segment from the previous
            // one, then becomes the new previous point.
            if (last == null) {
                last = new PointF(cx, cy);
            } else {
                canvas.drawLine(last.x, last.y, cx, cy, linePaint);
                last.x = cx;
                last.y = cy;
            }
        }

        // Markers are drawn in a second pass so they cover the line segments' ends.
        int i = 0;

        for (PointF p : points) {
            // linePaint is in stroke style here, so this draws a ring, and the white inner circle
            // fills its centre.
            canvas.drawCircle(p.x, p.y, outerRadius, linePaint);
            canvas.drawCircle(p.x, p.y, innerRadius, pointFillPaint);

            // The bubble goes on the selected point, or on the last point when nothing is
            // selected, so exactly one bubble shows whenever there is data.
            if (selectedIndex != -1 && selectedIndex >=0 && selectedIndex < data.size() && selectedIndex == i) {
                drawBubble(data.get(selectedIndex).getValue(), canvas, p);
            } else if (i == points.size() - 1 && selectedIndex == -1) {
                drawBubble(data.get(i).getValue(), canvas, p);
            }

            i++;
        }
    }

    private void drawBubble(int value, Canvas canvas, PointF p) {
        String str = value + "人";
        float textWidth = bubbleTextPaint.measureText(str);
        float textHeight = bubbleTextPaint.descent() - bubbleTextPaint.ascent();
        float halfWidth = textWidth / 2;

        // The bubble's bottom sits bubbleGap above the marker's outer radius. It is as tall as the
        // text and as wide as the text plus bubblePadding on each side.
        RectF rect = new RectF(p.x - halfWidth - bubblePadding,
                p.y - textHeight - bubbleGap - outerRadius,
                p.x + halfWidth + bubblePadding,
                p.y - bubbleGap - outerRadius);

        canvas.drawRoundRect(rect, strokeWidth, strokeWidth, bubblePaint);
        canvas.drawText(str, p.x - halfWidth, p.y - bubbleGap - outerRadius - textHeight / 5, bubbleTextPaint);
    }

    /**
     * The first hit area containing the touch wins, so with overlapping areas the lower index is
     * chosen. A miss leaves the selection as it was and returns false, so no redraw follows.
     */
    public boolean selectAt(float x, float y) {
        for (int i = 0; i < hitAreas.size(); i++) {
            if (hitAreas.get(i).contains(x, y)) {
                selectedIndex = i;
                return true;
            }
        }

        return false;
    }

}
