/*
 * Draws one layer of the segmented bar. The usable width (view width minus padding on both sides)
 * is split into sectionCount equal segments with gap pixels between them, and only the part up to
 * the current progress is painted. setProgress maps progress onto the summed segment length.
 * drawSections turns that into a screen x that also counts the gaps crossed, and stores it for
 * getDrawnEnd.
 */
package com.belrebex.core.widget.task;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SectionTrack {

    private int usableWidth; // 基准总长度
    private int barsWidth; // 刻度线总长度
    private int barHeight; // 刻度线高度
    private int sectionWidth;
    private float sectionRemainder;
    private int startX; // 可用起始X坐标值=paddingLR
    private int centerY;
    private int gap;
    private int sectionCount; // 多少个section
    private float progress; // [0,1]
    private final Paint paint;
    private int progressEnd; // progress换算成对应位置

    private int drawnEnd;

    public SectionTrack(int color, int w, int gap, int barHeight, int sectionCount, int centerY, float progress, int paddingLR) {
        this.usableWidth = w - 2 * paddingLR;
        this.startX = paddingLR;
        this.gap = gap;
        this.barHeight = barHeight;
        this.sectionCount = sectionCount;
        this.centerY = centerY;
        // Gaps lie only between segments, e.g. usable width 500, 5 segments and gap 4 give 484 px,
        // which is 96 px per segment with 0.8 left over.
        this.barsWidth = usableWidth - (this.sectionCount - 1) * this.gap;
        this.sectionWidth = (int) (barsWidth / (float) this.sectionCount);
        this.sectionRemainder = barsWidth / (float) this.sectionCount - sectionWidth; // [0,1)
        setProgress(progress);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    void drawSections(Canvas canvas) {
        int h = (int) (barHeight * 0.5);
        int top = centerY - h; // 线框top坐标值
        int bottom = centerY + h; // 线框bottom坐标值
        int sectionStartX = startX; // 初始化显示段开始坐标值
        drawnEnd = progressEnd;
        // 准备绘制每一段线框
        for (int i = 0; i < sectionCount; i++) {
            int sectionEndX = sectionStartX + sectionWidth;
            // The segment holding the end is drawn partially and ends the pass, e.g. progress 0.5
            // gives 242, shifted by two gaps to 250, which cuts the third segment starting at 201.
            if (sectionEndX >= drawnEnd) {
                canvas.drawRect(sectionStartX, top, drawnEnd, bottom, paint);
                return;
            } else {
                canvas.drawRect(sectionStartX, top, sectionEndX, bottom, paint);
            }
            if (i != sectionCount - 1) {
                // 设置每一段的起始位置
                sectionStartX = sectionEndX + gap + (int) (sectionRemainder * (i + 1)) - (int) (sectionRemainder * i);
                // Each full segment pushes the end right by one gap, because progressEnd counts
                // segment pixels only.
                drawnEnd = drawnEnd + gap;
            }
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        progressEnd = startX + (int) (barsWidth * this.progress);
    }

    public int getDrawnEnd() {
        return this.drawnEnd;
    }

}
