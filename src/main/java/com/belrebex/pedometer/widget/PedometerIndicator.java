/*
 * Draws one of five indicator bitmaps centered on a point. The owner picks the image with
 * selectIndicator, moves it with setPositionX and then calls draw each frame. The bitmap is
 * decoded only when the selected index changes and stays null until the first selection, so
 * selectIndicator must run before draw.
 */
package com.belrebex.pedometer.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrebex.base.R;

/**
 * PedometerIndicator
 */

public class PedometerIndicator {

    /**
     * Drawable ids for levels 0 to 4; selectIndicator indexes into this array directly, so only 0
     * to 4 are valid.
     */
    private int[] indicatorIds;
    private int index;

    /**
     * 提示符的半径，在计算坐标时使用
     */
    private int halfSize;

    /**
     * 提示符的水平坐标
     */
    private int positionX;

    /**
     * 提示线的宽度
     */
    private int lineWidth;

    /**
     * 提示符激活状态的颜色
     */
    private int activeColor;

    /**
     * 提示符非激活状态的颜色
     */
    private int inactiveColor;

    /**
     * 提示符的垂直坐标
     */
    private int positionY;

    /**
     * 用于绘制自定义提示符图形
     */
    private Paint paint;

    private Resources resources;

    private Bitmap bitmap;

    /**
     * 构造自定义提示符
     *
     * @param size        提示符的半径，用于定位
     * @param halfLen     提示符的初始水平坐标
     * @param activeColor 提示符激活状态的颜色
     * @param positionY   提示符的垂直坐标
     */
    public PedometerIndicator(int size, int halfLen, int activeColor,
                              int inactiveColor, int positionY, int lineWidth, Resources resources) {
        // -1 matches no valid level, so the first selectIndicator call always decodes a bitmap.
        this.index = -1;
        this.indicatorIds = new int[]{R.drawable.pedometer_indicator_1,
                R.drawable.pedometer_indicator_2,
                R.drawable.pedometer_indicator_3,
                R.drawable.pedometer_indicator_4,
                R.drawable.pedometer_indicator_5};

        this.halfSize = size;
        this.positionX = halfLen;
        this.lineWidth = lineWidth;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.positionY = positionY;

        this.paint = new Paint();
        paint.setAntiAlias(true);

        this.resources = resources;
    }

    /**
     * 具体绘制逻辑
     *
     * @param canvas
     */
    void draw(Canvas canvas) {
        //图
        canvas.drawBitmap(bitmap, positionX - halfSize, positionY - halfSize, paint);
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    /**
     * Skipping a repeated index avoids decoding the same resource every frame, since the seek bar
     * calls this from each onDraw.
     */
    public void selectIndicator(int index) {
        if (this.index == index) {
            return;
        }
        this.index = index;
        bitmap = BitmapFactory.decodeResource(resources, indicatorIds[index]);
    }
}
