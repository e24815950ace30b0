/*
 * Text view that draws a one-pixel gray line along its bottom and right edges, on top of the
 * normal text rendering.
 */
package com.belrebex.qoffice.biz.reportform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belrebex.uban.R;

/**
 * Description: 右边，下边有border的textview
 */
public class BorderTextView extends AppCompatTextView {

    /**
     * A single paint used for both lines. Its color and width are set in the three-argument
     * constructor, which the other two chain to.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(getResources().getColor(R.color.c_gray2));
        borderPaint.setStrokeWidth(1.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first so the borders sit on top. The lines run at height-1 and width-1,
        // the last pixel row and column inside the view, so they stay within its bounds.
        super.onDraw(canvas);
        //底部的线
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, borderPaint);

        //右边的线
        canvas.drawLine(getWidth() - 1, getHeight(), getWidth()-1, 0, borderPaint);
    }
}
