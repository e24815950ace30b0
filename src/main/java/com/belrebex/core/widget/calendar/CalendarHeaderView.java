/*
 * Draws one row of seven weekday names, each centered in its column. An optional time column on
 * the left narrows the columns. The names can be rotated to start at a given weekday, and reset
 * returns them to the resource order.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.R;

public class CalendarHeaderView extends View {
    private String weekNames[];
    private Paint textPaint;
    /**
     * Zero means month layout; a nonzero value both reserves the left column and marks that the
     * names are already rotated.
     */
    private float timeWidth = 0;
    private int marginTop;

    public CalendarHeaderView(Context context) {
        this(context, null);
    }

    public CalendarHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_header_text_size));
        textPaint.setAntiAlias(true);
        weekNames = getResources().getStringArray(com.belrebex.uban.R.array.full_week);
        textPaint.setColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        marginTop = getResources().getDimensionPixelOffset(R.dimen.calendar_month_header_marginTop);
    }

    public void setFirstDayOfWeek(int firstDay) {
        if (timeWidth != 0){//避免重复set
            return;
        }
        timeWidth = getResources().getDimension(R.dimen.calendar_time_width);
        String[] wn = new String[7];
        // Rotates the loaded order: with firstDay 2, column 0 gets weekNames[2] and column 6 gets
        // weekNames[(2+6)%7], which is weekNames[1].
        for (int i = 0; i < weekNames.length; i++) {
            wn[i] = weekNames[(firstDay + i) % weekNames.length];
        }
        weekNames = wn;

        invalidate();
    }

    /** Week view: the columns start at the given weekday (today), after the time column. */
    public void setCurrentDayOfWeek(int dayOfWeek) {
        setFirstDayOfWeek(dayOfWeek);
    }

    /** Month view: plain week order, no time column. */
    public void clearCurrentDayOfWeek() {
        reset();
    }

    public void reset(){
        timeWidth = 0;
        weekNames = getResources().getStringArray(com.belrebex.uban.R.array.full_week);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 700 with a time column of 70 gives cells 90 wide, so column 0 spans 70 to
        // 160 and its name starts at 70 + (90 - text width) / 2.
        float cellWidth = (getWidth() - timeWidth) / 7;
        for (int i = 0; i < weekNames.length; i++) {
            float startX = timeWidth + cellWidth * i + (cellWidth - textPaint.measureText(weekNames[i])) / 2;
            // Names equal to these two literals are drawn in c_gray4; every other name is drawn in
            // c_black.
            if ("周六".equals(weekNames[i]) || "周日".equals(weekNames[i])) {
                textPaint.setColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            } else {
                textPaint.setColor(getResources().getColor(com.belrebex.uban.R.color.c_black));
            }
            canvas.drawText(weekNames[i], startX, marginTop, textPaint);
        }
    }
}
