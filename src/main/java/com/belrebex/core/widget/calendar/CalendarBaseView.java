/*
 * Base class for calendar grid views. It loads shared dimensions, colors and paints, turns raw
 * touches into day clicks and long presses on cells, and leaves drawing and hit-testing to
 * subclasses. A touch goes from onTouchEvent through getCellIndex, then to onDayClick or, through
 * a delayed task, to onLongPress. onDraw stores the canvas in a field before calling drawContent,
 * so subclass drawing helpers can use it only during that call.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public abstract class CalendarBaseView extends View {


    /**
     * Static, so every instance overwrites these with the same resource values when it is
     * constructed.
     */
    protected static int colorBlack;
    protected static int colorDark;
    protected static int colorWhite;
    protected static int colorBrand;
    protected static int colorAccent;
    protected static int colorGray;
    protected static int colorDot;

    protected Paint dayPaint, lunarPaint, circlePaint, selectPaint, dotPaint;
    protected float strokeWidth, textOffset, dotWidth, dotMargin;
    protected int leftPadding;
    protected float marginTop;

    protected Calendar calendar;

    /**
     * Holds cell indices in the form getCellIndex returns; subclasses add to it and test it while
     * drawing.
     */
    protected Set<Integer> selectedDays = new HashSet<>();

    protected OnCalendarClickListener clickListener;
    protected Canvas canvas;

    public CalendarBaseView(Context context) {
        super(context);
        init();
    }

    public CalendarBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        leftPadding = getResources().getDimensionPixelSize(R.dimen.calendar_left_padding);
        marginTop = getResources().getDimension(R.dimen.calendar_marginTop);
        strokeWidth = getResources().getDimension(R.dimen.calendar_stroke_width);
        dotWidth = getResources().getDimension(R.dimen.calendar_dot_width);
        dotMargin = getResources().getDimension(R.dimen.calendar_dot_margin);
        colorBlack = getResources().getColor(com.belrebex.uban.R.color.c_black);
        colorDark = getResources().getColor(com.belrebex.uban.R.color.c_dark);
        colorWhite = getResources().getColor(com.belrebex.uban.R.color.c_white);
        colorBrand = getContext().getResources().getColor(com.belrebex.uban.R.color.c_brand);
        colorDot = Color.parseColor("#727272");
        colorAccent = getContext().getResources().getColor(com.belrebex.uban.R.color.c_brand);
        colorGray = getResources().getColor(com.belrebex.uban.R.color.c_gray3);

        dayPaint = new Paint();
        dayPaint.setColor(colorBlack);
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_measure_text_size));
        lunarPaint = new Paint();
        lunarPaint.setColor(colorDark);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_lunar_text_size));
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#a8a8a8"));
        circlePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.calendar_circle_width));
        selectPaint = new Paint();
        selectPaint.setColor(Color.parseColor("#2789e4"));
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setStrokeWidth(strokeWidth);
        dotPaint = new Paint();
        dotPaint.setColor(colorDot);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(dotWidth);
        // Captures the time of construction; subclasses compare cells against it to find the
        // current date.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawContent();
    }

    /**
     * Gesture state for one press: released is set by a release, a cancel or a long press that
     * acted, and moved is set once the finger leaves a 20 px box around downX/downY.
     */
    private boolean released;
    private float downX;
    private float downY;
    private boolean moved;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Each down posts its own long-press task, and the counter lets only the newest
                // pending task act. For example, down, up and down again within 500 ms gives
                // pressCount 2, so the first task drops it to 1 and returns, and the second
                // reaches 0 and runs.
                pressCount++;
                released = false;
                moved = false;
                pressedDay = getCellIndex(x, y);
                postDelayed(longPressTask, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moved) {
                    return true;
                }
                // A move past 20 px on either axis marks the gesture moved, which cancels both the
                // click and the long press for the rest of it.
                if (Math.abs(downX - x) > 20 || Math.abs(downY - y) > 20) {
                    moved = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                int index = getCellIndex(x, y);
                // A click needs the release on the same cell as the press, no move, and no long
                // press that acted first.
                if (index == pressedDay && !released && !moved) {
                    onDayClick(index);
                }
                released = true;
                pressedDay = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                released = true;
                pressedDay = 0;
                return true;
        }
        // Always consuming the event keeps the following moves and the release coming to this
        // view.
        return true;
    }


    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.clickListener = listener;
    }

    protected abstract void onDayClick(int index);

    /** Returns true when the long press acted, so the release that follows is no click. */
    protected abstract boolean onLongPress(int index);

    protected abstract int getCellIndex(float x, float y);


    private int pressCount;
    private int pressedDay;

    private Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            pressCount--;
            // Skip when a newer press is pending or this press has already ended.
            if (pressCount > 0 || released) {
                return;
            }
            if (moved) {
                return;
            }
            // Storing the result in released keeps the coming ACTION_UP from also firing
            // onDayClick.
            released = onLongPress(pressedDay);
        }
    };

    protected abstract void drawContent();

    protected abstract void drawDot(float x, float y, int color);


    public interface OnCalendarClickListener {
        void onDateSelected(Calendar calendar);
    }
}
