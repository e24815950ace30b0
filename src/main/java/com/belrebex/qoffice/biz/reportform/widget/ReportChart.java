/*
 * Draws a horizontal bar chart of FormData values, with a six-tick value axis below the bars.
 * setFormData computes the range, mode and tick values through ChartAxisUtils, then requests a new
 * measure and a redraw. Each draw paints the grid and tick labels first. That pass records the
 * zero, first and last tick x positions and the end tick values, and the bars are scaled against
 * them. When the data lie on one side of zero, names are not drawn; they go to a ChartNameCallback
 * with each bar's top.
 */
package com.belrebex.qoffice.biz.reportform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.qoffice.biz.reportform.model.ChartName;
import com.belrebex.qoffice.biz.reportform.model.FormData;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 统计水平条形图
 */
public class ReportChart extends View {
    /**
     * Holds (max, min) from computeRange, where max is at least 0 and min at most 0.
     */
    private Pair<Double, Double> valueRange; //最大值，最小值
    private Paint axisPaint; //网格虚线paint
    private Paint gridPaint; //底部横线paint
    /**
     * 10px dashes with 10px gaps, applied to axisPaint only.
     */
    private PathEffect dashEffect; //网格虚线
    private Path gridPath;
    private Paint labelPaint; //坐标label
    private Paint barPaint; //柱子paint
    private Paint valuePaint; //名字
    private Paint valueTextPaint; //数值
    private List<FormData> formData;
    /**
     * Recorded by drawAxisLabel from tick 5. It is the full-scale value for bars at or above zero,
     * and for every bar in one-sided mode.
     */
    private Double maxValue; //最右侧刻度值
    /**
     * Recorded from tick 0; in mixed mode it is the full-scale value for negative bars.
     */
    private Double minValue; //最左侧刻度值
    private static final int barHeight = DensityUtils.dpToPx(24); //bar高度
    private static final int barGap = DensityUtils.dpToPx(12); //bar间隙
    private static final int topPadding = DensityUtils.dpToPx(15); //top padding
    private static final int bottomMargin = DensityUtils.dpToPx(42); //底部横线距离底部margin
    private static final int leftMargin = DensityUtils.dpToPx(22); //网格left margin
    private static final int lineWidth = DensityUtils.dpToPx(1); //线宽1
    private static final int horizontalAxisX = DensityUtils.dpToPx(72); //水平x轴0的位置
    private static final int verticalAxisX = DensityUtils.dpToPx(35); //竖直x轴0的位置
    private static final int valueAreaMargin = DensityUtils.dpToPx(42); //label右边距
    private static final int labelTextSize = DensityUtils.dpToPx(12); //label文字大小
    private static final int valueTextSize = DensityUtils.dpToPx(12); //value文字大小
    private static final int labelGap = DensityUtils.dpToPx(8); //label到bar距离
    private int positiveColor; //正数柱子颜色
    private int negativeColor; //负数柱子颜色
    /**
     * Set only when a drawn label equals exactly 0. Zero labels are never skipped, so each draw
     * refreshes it.
     */
    private float zeroX; // 0的位置x坐标,  位置 relative 0
    /**
     * firstX and lastX are the x positions of ticks 0 and 5. drawAxes sets them and drawBars reads
     * them.
     */
    private float firstX; //最左侧刻度
    private float lastX; //最右侧刻度
    private static final int nameOffset = DensityUtils.dpToPx(16); //名字和数值相对条形top的偏移
    private static final int labelOffset = DensityUtils.dpToPx(15); // 数轴label相对底部横线的偏移
    private List<Double> values; // 数轴label值
    private static final int valuePadding = DensityUtils.dpToPx(2); //value和bar间距
    private ChartNameCallback listener;
    private String callbackTag;
    private int chartMode = ChartAxisUtils.NORMAL_MODE; //默认


    public ReportChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_NONE, null);
        initPaints();
    }

    public ReportChart(Context context) {
        this(context, null);
    }

    public ReportChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(getResources().getColor(R.color.c_gray2));
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(lineWidth);
        dashEffect = new DashPathEffect(new float[]{10, 10}, 0);
        // Copied before the dash effect is set, so the bottom line is solid while the axisPaint
        // grid lines are dashed.
        gridPaint = new Paint(axisPaint);
        axisPaint.setPathEffect(dashEffect);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.c_dark));
        labelPaint.setTextSize(labelTextSize);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        positiveColor = getResources().getColor(com.belrebex.base.R.color.c_a_yellow);
        negativeColor = getResources().getColor(R.color.c_a_blue);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(getResources().getColor(R.color.c_gray4));

        // Starts as a copy of valuePaint; drawBars resets its color for each bar.
        valueTextPaint = new Paint(valuePaint);
        valueTextPaint.setColor(getResources().getColor(R.color.c_white));
        gridPath = new Path();
    }


    /**
     * Must be called before the view first draws, since drawAxes reads valueRange and drawBars
     * iterates formData. requestLayout is needed because the height depends on the bar count.
     */
    public void setFormData(List<FormData> formData) {
        this.formData = formData;
        computeData();
        requestLayout();
        postInvalidate();
    }

    /**
     * 根据条形统计数据来计算 数轴及其axisValues
     */
    private void computeData() {
        valueRange = ChartAxisUtils.computeRange(formData);
        chartMode = ChartAxisUtils.getChartMode(valueRange); //得到模式
        values = ChartAxisUtils.computeAxisValues(valueRange, chartMode);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, 3 bars give 15*2 + 42 + 3*24 + 2*12 = 168dp. The last bar ends at 111dp,
        // 15dp above the bottom line at 126dp. Width is kept from the parent's measurement.
        int height = topPadding * 2 + bottomMargin;
        if (!CollectionUtils.isEmpty(formData)) {
            height = height + barHeight * formData.size() + (formData.size() - 1) * barGap;
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawAxes records zeroX, firstX, lastX, minValue and maxValue, which
        // drawBars then uses for scaling.
        drawAxes(canvas);
        drawBars(canvas);
    }

    /**
     * 在canvas上画出坐标系
     */
    private void drawAxes(Canvas canvas) {
        //第一步画带虚线的表格格子
        float bottomY = getHeight() - bottomMargin;
        float rightX = getWidth() - leftMargin;
        float gridStartX = leftMargin;

        //水平的一条线
        canvas.drawLine(gridStartX, bottomY, rightX, bottomY, gridPaint);


        float startX = chartMode == ChartAxisUtils.TIMES_MODE ? horizontalAxisX : verticalAxisX;

        //第二步画出0那条线
        drawGridLine(startX, bottomY, startX, 0, canvas);

        // The value area is split into five equal gaps for six ticks, so lastX = startX + 5 *
        // spaceX.
        float valueAreaWidth = getWidth() - startX - valueAreaMargin;
        float spaceX = valueAreaWidth / 5.0f;
        boolean isLabelOverFollow = isLabelOverFollow(spaceX);
        for (int i = 0; i < 6; i++) {
            float x = startX + i * spaceX;
            drawGridLine(x, bottomY, x, 0, canvas);
            //画出对应的label数值
            drawAxisLabel(canvas, i, x, bottomY + labelOffset, isLabelOverFollow);

            if (i == 0) {
                firstX = x;
            }
            if (i == 5) {
                lastX = x;
            }
        }
    }

    private void drawGridLine(float x0, float y0, float x1, float y1, Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(x0, y0);
        gridPath.lineTo(x1, y1);
        canvas.drawPath(gridPath, axisPaint);
    }

    /**
     * 数值label是否溢出
     *
     * @param space 两两格子间距离
     * @return true代表溢出
     */
    private boolean isLabelOverFollow(float space) {
        // Measures the raw data extremes, not the tick strings, and compares the wider one with
        // the tick spacing.
        float minLabel = labelPaint.measureText("" + String.valueOf(valueRange.first));
        float maxLabel = labelPaint.measureText("" + String.valueOf(valueRange.second));

        float max = minLabel > maxLabel ? minLabel : maxLabel;
        if (max > space) {
            return true;
        } else {
            return false;
        }
    }

    private void drawAxisLabel(Canvas canvas, int position, float axisX, float axisY, boolean isLabelOverFollow) {
        if (CollectionUtils.isEmpty(values)) {
            return;
        }
        if (position<0||position>=values.size()){
            return;
        }

        double value = values.get(position);
        // Zero and the two end ticks are always drawn, which also keeps zeroX, minValue and
        // maxValue recorded. On overflow, mixed mode drops every other tick and one-sided mode
        // keeps only tick 2.
        if (isLabelOverFollow && value != 0.0d && position !=0 && position != 5) {
            //当模式为times时，画第三个就行
            if (chartMode != ChartAxisUtils.TIMES_MODE) {
                return;
            }
            //判断是不是画第三个
            if (position != 2) {
                return;
            }
        }

        String s = "" + value;
        // Values of very large magnitude get a '+' appended.
        if (value >= 999999999 || value <= -999999999) {
            s += "+";
        }

        // The label is centered on its tick x.
        canvas.drawText(s, axisX - labelPaint.measureText(s) / 2, axisY, labelPaint);
        if (value == 0) {
            zeroX = axisX;
        }
        if (position == 0) {
            minValue = value;
        }
        if (position == 5) {
            maxValue = value;
        }
    }


    private void drawBars(Canvas canvas) {
        //最大右边代表最大值，最小的那一边代表0
        float zeroX = this.zeroX;
        float positiveSpace = lastX - zeroX;
        float negativeSpace = zeroX - firstX;
        float top = topPadding;
        float bottom = top + barHeight;
        List<ChartName> names = new ArrayList<>();
        for (FormData data : formData) {
            double value = data.getValue();
            float left;
            float right;
            RectF barRect;
            float nameWidth = valuePaint.measureText(data.getName());
            float nameX = 0;
            float valueWidth = valuePaint.measureText("" + data.getValue());
            if (chartMode == ChartAxisUtils.TIMES_MODE) {
                // For all-negative data maxValue is the negative end tick, so value / maxValue
                // stays positive and bars still grow rightward from zero. For example, -4 against
                // -10 fills 40% of positiveSpace.
                float width = (float) (positiveSpace * (value / maxValue));
                nameX = zeroX - nameWidth - labelGap;
                left = zeroX;
                right = zeroX + width;
                barRect = new RectF(left, top, right, bottom);
            } else {
                if (value >= 0) {
                    //从0往右平移
                    double percent = value / maxValue;
                    nameX = zeroX - nameWidth - labelGap;
                    left = zeroX;
                    // For example, with ticks -8 to 12, value 6 fills 6/12, half of positiveSpace.
                    right = (float) (positiveSpace * percent) + zeroX;
                    barRect = new RectF(left, top, right, bottom);
                } else {
                    // Both operands are negative, so width is positive. For example, -4 / -8 fills
                    // half of negativeSpace, and the bar extends left of zero.
                    float width = (float) (value / minValue * negativeSpace);
                    // Names of negative bars go to the right of zero, opposite their bar.
                    nameX = zeroX + labelGap;
                    left = zeroX + -width;
                    right = zeroX;
                    barRect = new RectF(left, top, right, bottom);
                }
            }
            if (value >= 0) {
                barPaint.setColor(positiveColor);
                // Value text starts in the bar color. It is switched to white below if it fits
                // inside the bar, and reset here for the next bar.
                valueTextPaint.setColor(positiveColor);
            } else {
                barPaint.setColor(negativeColor);
                valueTextPaint.setColor(negativeColor);
            }
            canvas.drawRect(barRect, barPaint);

            //画名字
            float nameY = top + nameOffset;
            if (chartMode == ChartAxisUtils.TIMES_MODE) {
                //名字位置单独放，交给回调处理
                String name = data.getName();
                // Uses this bar's top, captured before top advances below.
                names.add(new ChartName(top, name));
            } else {
                canvas.drawText(data.getName(), nameX, nameY, valuePaint);
            }

            // top advances before the value text is drawn, but nameY already holds this bar's text
            // baseline.
            top = top + barHeight + barGap;
            bottom = top + barHeight;

            float barWidth = barRect.right - barRect.left;
            float valueX;
            //如果对应的条形长度比较长，那么文字白色在中间
            if (barWidth > valueWidth) {
                // Centers the text in the bar. For example, a 100px bar with 40px of text puts it
                // 30px in from the bar's left.
                valueX = (barWidth - valueWidth) / 2 + barRect.left;
                valueTextPaint.setColor(getResources().getColor(R.color.c_white));
            } else {
                //如果条形短，那么画0之前的在0-valueWidth左边，画0后面的在0+width+2的地方
                if (chartMode == ChartAxisUtils.TIMES_MODE) {
                    // Text sits outside the bar. In one-sided mode it follows the right end. In
                    // mixed mode negatives go to the bar's left and the rest to its right.
                    valueX = barRect.right + valuePadding;
                } else {
                    if (data.getValue() < 0d) {
                        valueX = barRect.left - valueWidth - valuePadding;
                    } else {
                        valueX = barRect.right + valuePadding;
                    }
                }
            }
            canvas.drawText("" + data.getValue(), valueX, nameY, valueTextPaint);
        }
        if (listener != null) {
            // Called on every draw, after all bars; the list is empty unless the chart is in
            // TIMES_MODE.
            listener.onNamesReady(names, callbackTag);
        }
    }

    /**
     * tag is handed back unchanged with each callback.
     */
    public void setChartListener(ChartNameCallback listener, String tag) {
        this.listener = listener;
        this.callbackTag = tag;
    }
}
