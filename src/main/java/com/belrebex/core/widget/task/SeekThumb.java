/*
 * A round thumb drawn as three circles with one reused Paint: a fill and a thin outline at radius
 * - 3, then a 2 px grey ring at radius - 2. Only centerX changes after construction, through
 * setCenterX, which the owner calls before each draw.
 */
package com.belrebex.core.widget.task;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrebex.base.R;

public class SeekThumb {

    private int radius;
    private int centerX;
    private int centerY;

    private int strokeWidth;
    private int fillColor;
    private int strokeColor;

    private Paint paint;
    
    private Resources resources;

    public SeekThumb(int radius, int centerX, int fillColor, int strokeColor, int centerY, int strokeWidth, Resources resources) {
        this.radius = radius;
        this.centerX = centerX;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.centerY = centerY;

        paint = new Paint();
        paint.setAntiAlias(true);
        
        this.resources = resources;
    }

    void draw(Canvas canvas) {
        // Style, colour and width are set again before each circle because the single Paint
        // carries its settings over.
        paint.setStyle(Paint.Style.FILL); //设置填充样式
        paint.setColor(fillColor);
        canvas.drawCircle(centerX, centerY, radius - 3, paint);  //内填充圆

        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius - 3, paint);  //空心圆1

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(resources.getColor(R.color.c_gray3));
        paint.setStrokeWidth(2);
        canvas.drawCircle(centerX, centerY, radius - 2, paint);  //空心圆2
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }
}
