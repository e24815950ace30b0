/*
 * A View that draws a line chart: setChartData has GridAxis compute the y-range and gives the data
 * to LineChartRenderer, then requests a redraw. onDraw relies on setChartData having been called
 * first, since the renderer needs its data to lay out points. A touch-down on a point selects it
 * and redraws the chart.
 */
package com.belrebex.qoffice.biz.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.component.util.DensityUtils;

import java.util.List;

public class LineChart extends View {

    private GridAxis axis;

    private LineChartRenderer renderer;

    private int paddingLeft = DensityUtils.dp2px(20);

    private int paddingBottom = DensityUtils.dp2px(30);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        axis = new GridAxis(context);
        renderer = new LineChartRenderer(context);
    }

    public void setChartData(List<ChartItem> data) {
        axis.computeRange(data);

        renderer.setData(data);

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid has to be drawn first, because drawGrid fills in the plot rectangle that
        // configure passes to the renderer on the next line.
        axis.drawGrid(canvas, paddingLeft, paddingBottom, getWidth(), getHeight());
        renderer.configure(axis.getPlotRect(), axis.getRange(), axis.getInset(), axis.getMinValue());
        renderer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMask = event.getActionMasked();

        // Only ACTION_DOWN is hit-tested, so a point is selected as soon as the finger lands. A
        // redraw is requested only when a point was actually hit.
        if (actionMask == MotionEvent.ACTION_DOWN) {
            if (renderer.selectAt(event.getX(), event.getY())) {
                postInvalidate();
            }
        }

        return super.onTouchEvent(event);
    }

}
