/*
 * Draws a horizontal rounded bar filled with a left-to-right gradient and inset by startX on each
 * side, then splits it into sectionCount sections with thin white divider rectangles. All geometry
 * is computed in the constructor, so draw only replays it.
 */
package com.belrebex.pedometer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.belrebex.base.R;

/**
 * Track
 */

public class SectionTrack {

    /**
     * 可用的宽度，即从进度条整体宽度减去两侧端头已用的宽度后的值
     */
    private int trackWidth;

    /**
     * 分隔符的宽度
     */
    private int segmentWidth;

    /**
     * track的高度
     */
    private int trackHeight;

    /**
     * track的绘制起点
     */
    private int startX;

    /**
     * track中线Y坐标
     */
    private int centerY;

    /**
     * track在进度条中分成多少段
     */
    private int sectionCount;

    /**
     * 根据分段总数算出的每段进度条宽度
     */
    private int sectionStep;

    /**
     * 每段宽度取整后舍去的小数部分
     */
    private float eat;

    /**
     * 给track进行着色的画笔，颜色由初始化时传入
     */
    private final Paint trackPaint;

    /**
     * 给分隔符进行着色的画笔，仅使用白色
     */
    private final Paint dividerPaint;

    private Context context;

    /**
     * 创建track
     *
     * @param trackColor   色值
     * @param width        track的宽度
     * @param segmentWidth 分隔区间的方块的宽度
     * @param height       track的高度
     * @param sectionCount 将track分为多少段
     * @param ch           表示构造的track的中线Y坐标
     * @param x            track的绘制起点，两侧各留出的宽度
     */
    public SectionTrack(int trackColor, int width, int segmentWidth, int height, int sectionCount, int ch, int x, Context context) {
        this.context = context;
        // With width 500 and x 48, the bar is 404 wide and runs from 48 to 452.
        this.trackWidth = width - 2 * x;
        this.startX = x;

        this.segmentWidth = segmentWidth;

        this.trackHeight = height;
        this.sectionCount = sectionCount;


        this.centerY = ch;

        // 404 / 5 = 80.8 truncates to a step of 80 with 0.8 left over. Dividers then fall at 128,
        // 208, 288 and 368, and the whole truncation remainder lands in the last section, which
        // spans 368 to 452.
        float sectionStep = (float) trackWidth / this.sectionCount;
        this.sectionStep = (int) (sectionStep);
        this.eat = sectionStep - this.sectionStep;

        // 着色器，用于给track渐变着色
        Shader gradientShader = new LinearGradient(this.startX, 0,
                this.startX + trackWidth, 0,
                this.context.getResources().getColor(R.color.pedometer_section_start),
                this.context.getResources().getColor(R.color.pedometer_section_end),
                Shader.TileMode.CLAMP);

        this.trackPaint = new Paint();
        trackPaint.setShader(gradientShader);
        trackPaint.setAntiAlias(true);
        // With a shader set, the gradient supplies the fill and this color contributes only its
        // alpha.
        trackPaint.setColor(trackColor);

        this.dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(this.context.getResources().getColor(R.color.c_white));
    }

    /**
     * 绘制track和分隔符
     *
     * @param canvas
     */
    void draw(Canvas canvas) {
        // Top and bottom are centerY minus and plus half the height; height 30 around center 50
        // gives 35 to 65.
        int half = (int) (trackHeight * 0.5);
        int top = centerY - half;
        int bottom = half + centerY;
        RectF rect = new RectF(startX, top, startX + trackWidth, bottom);
        // Corner radii equal to the full height exceed half the height, so the ends draw as
        // semicircles.
        canvas.drawRoundRect(rect, trackHeight, trackHeight, trackPaint);
        int offsetX = startX;
        // There are sectionCount - 1 dividers between sections; a count of 1 draws none.
        for (int i = 0; i < sectionCount - 1; i++) {
            offsetX += sectionStep;
            canvas.drawRect(offsetX, top, offsetX + segmentWidth, bottom, dividerPaint);
        }
    }

}
