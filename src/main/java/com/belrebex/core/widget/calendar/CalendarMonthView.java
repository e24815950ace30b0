/*
 * Draws one month as a grid of seven-column rows, with a day number and a label line in each cell,
 * and turns taps into date selection or page-change requests. The MonthRange given to setCal
 * drives the layout: firstWeekStartMillis is the date of cell 1, and firstWeekday is the count of
 * cells before day 1, so day d sits at cell firstWeekday + d. setCal and setCellHeight must come
 * before measuring and drawing.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.date.FestivalHelper;
import com.belrebex.qoffice.biz.workbench.model.MonthData;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Map;

/**
 * desp: 日历月视图
 */
public class CalendarMonthView extends CalendarBaseView {


    private Map<Integer, String> dayLabels;
    private MonthRange cal;
    private float selectedX;
    private float selectedY;

    private MonthData monthData;
    private float cellWidth;
    private float dayTextWidth;
    private float lunarTextWidth;
    private float dayCenterX;
    private float cellHeight;
    private float circleCenterY;
    private float selectedLunarX;

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    private OnPageChangeListener pageChangeListener;

    public CalendarMonthView(Context context) {
        super(context);
        initMetrics();
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMetrics();
    }

    /**
     * Clears the held collections in place, so a map passed to setDayLabels is emptied for its
     * owner as well.
     */
    public void init() {
        if (monthData != null) {
            monthData.clear();
        }
        if (dayLabels != null) {
            dayLabels.clear();
        }
    }

    private void initMetrics() {
        otherMonthColor = getResources().getColor(R.color.c_gray4);
        Paint.FontMetricsInt fm = lunarPaint.getFontMetricsInt();
        // Half the label line height; it places the day number above and the label below a shared
        // line in each cell.
        textOffset = (fm.bottom - fm.top) / 2;
        // Left alignment is needed because lunarX is computed as the text's left edge, not its
        // center.
        lunarPaint.setTextAlign(Paint.Align.LEFT);
    }

    public MonthRange getCal() {
        return cal;
    }

    public void setCal(MonthRange cal) {
        this.cal = cal;
    }

    public void setCellHeight(float cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setSelectedDayByCal(Calendar calendar) {
        selectedDays.clear();
        // Only the day of month of the given calendar is used; with firstWeekday 3, day 10 selects
        // cell 13.
        selectedDays.add(cal.firstWeekday + calendar.get(Calendar.DAY_OF_MONTH));
        if (clickListener != null) {
            clickListener.onDateSelected(calendar);
        }
        invalidate();
    }

    public void selectToday() {
        selectedDays.clear();
        // Cell firstWeekday + 1 is day 1, so this selects and reports the first day of the shown
        // month.
        selectedDays.add(cal.firstWeekday + 1);
        invalidate();
        Calendar calendar = DateUtils.getCalendar();
        calendar.set(cal.year, cal.month, 1);
        if (clickListener != null) {
            clickListener.onDateSelected(calendar);
        }
    }


    @Override
    protected void onDayClick(int index) {
        if (cal == null) {
            return;
        }
        if (clickListener != null) {
            Calendar calendar = DateUtils.getCalendar();
            calendar.setTimeInMillis(cal.firstWeekStartMillis);
            // Cell 1 is firstWeekStartMillis, so cell n is n - 1 days later.
            calendar.add(Calendar.DATE, index - 1);
            if (DateUtils.isSameMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), cal.year, cal.month)) {
                selectedDays.clear();
                selectedDays.add(index);
                invalidate();
                clickListener.onDateSelected(calendar);
            } else {
                if (pageChangeListener != null) {
                    // A tap on a day outside the month reports type 1 for cells up to 6 and type 2
                    // otherwise, with that day's date. Neither this nor the selection happens
                    // without a click listener.
                    if (index <= 6) {
                        pageChangeListener.onPageChange(1, calendar);
                    } else {
                        pageChangeListener.onPageChange(2, calendar);
                    }
                }
            }
        }
    }

    @Override
    protected int getCellIndex(float x, float y) {
        // Row times seven plus the 1-based column. For example, with cells 50 wide and 100 high, a
        // tap at x 120, y 230 is row 2, column 3, which gives index 17.
        return (int) (y / cellHeight) * 7 + (int) ((x / cellWidth) + 1);
    }

    @Override
    protected boolean onLongPress(int index) {
        return false;
    }

    @Override
    protected void drawContent() {
        if (cal == null) {
            return;
        }
        cellWidth = getWidth() / 7f;

        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(cal.firstWeekStartMillis);

        // i is the 1-based cell index; calendar advances one day per cell, so it holds the date of
        // cell i.
        for (int i = 1; i <= cal.dayCount; i++) {
            int floor = (i - 1);
            drawDay(floor % 7, floor / 7, calendar, i);
            calendar.add(Calendar.DATE, 1);
        }
        if (monthData == null || monthData.getHasEventDay() == null) {
            return;
        }

        for (Integer i : monthData.getHasEventDay()) {
            // Event days are days of the month, shifted by firstWeekday to their cell; passing 1
            // rather than 2 draws the dot in gray.
            drawDayMark(i + cal.firstWeekday, 1, colorGray);
        }
    }


    private void drawDay(int i, int j, Calendar calendar, int day) {
        // Weekend days of this month and every day of a neighboring month use otherMonthColor; the
        // other days are black.
        if (DateUtils.isSameMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), cal.year, cal.month)) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                dayPaint.setColor(otherMonthColor);
                lunarPaint.setColor(otherMonthColor);
            } else {
                dayPaint.setColor(colorBlack);
                lunarPaint.setColor(colorBlack);

            }
        } else {
            dayPaint.setColor(otherMonthColor);
            lunarPaint.setColor(otherMonthColor);
        }

        String day2 = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String lunarDay = "";
        if (dayLabels != null) {
            // Keys combine the zero-based month and the day, so March 8 looks up 2 * 100 + 8 =
            // 208. An empty label falls back to monthData for days of this month, then to the
            // lunar text.
            lunarDay = dayLabels.get(calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (TextUtils.isEmpty(lunarDay) && DateUtils.isSameMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), cal.year, cal.month)) {
            if (monthData != null) {
                lunarDay = monthData.getFestival(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        if (TextUtils.isEmpty(lunarDay)) {
            lunarDay = FestivalHelper.getInstance().getLunarText(calendar.getTimeInMillis());
        }
        dayTextWidth = dayPaint.measureText(day2);
        lunarTextWidth = lunarPaint.measureText(lunarDay);
        Paint.FontMetricsInt fm = dayPaint.getFontMetricsInt();
        float y = j * cellHeight + marginTop + (fm.bottom - fm.top) / 2 + leftPadding * 2;
        // Both x values are truncated to whole pixels and center their text in column i.
        float x = (int)(i * cellWidth + (cellWidth - dayTextWidth) / 2);
        float lunarX = (int)(i * cellWidth + (cellWidth - lunarTextWidth) / 2);
        // drawSelectedDay reads these fields, so it must be called only right after they are set
        // here for the same cell.
        dayCenterX = x + dayTextWidth / 2f;
        circleCenterY = j * cellHeight + marginTop + marginTop - leftPadding / 2;

        // the cell of the current date
        if (cal.month == this.calendar.get(Calendar.MONTH) && day == this.calendar.get(Calendar.DAY_OF_MONTH) + cal.firstWeekday && cal.year == this.calendar.get(Calendar.YEAR)) {
            selectedX = x;
            selectedY = y;
            selectedLunarX = lunarX;
            drawSelectedCell(lunarDay);
        }
        if (selectedDays.contains(day)) {
            drawSelectedDay(x, y, calendar.get(Calendar.DAY_OF_MONTH), lunarX, false, lunarDay);
        } else {
            //非选择日
            if (day != this.calendar.get(Calendar.DAY_OF_MONTH) + cal.firstWeekday || cal.month != this.calendar.get(Calendar.MONTH) || cal.year != this.calendar.get(Calendar.YEAR)) {
                canvas.drawText(day2, x, y - cellHeight / 7f - textOffset, dayPaint);
                canvas.drawText(lunarDay, lunarX, y - cellHeight / 7f + (textOffset * 0.75f), lunarPaint);
            }
        }
    }

    private static int otherMonthColor;

    private void drawSelectedCell(String lunarDay) {
        // calendar here is the base field holding the construction time, so td is the current day
        // of month.
        int td = calendar.get(Calendar.DATE);
        drawSelectedDay(selectedX, selectedY, td, selectedLunarX, true, lunarDay);
    }


    protected void drawSelectedDay(float x, float y, int day, float lunarX, boolean isToday, String lunarDay) {
        if (isToday) {
            //今天
            selectPaint.setColor(Color.parseColor("#ebebeb"));
            dayPaint.setColor(colorBlack);
            lunarPaint.setColor(colorBlack);
        } else {
            selectPaint.setColor(colorAccent);
            dayPaint.setColor(colorWhite);
            lunarPaint.setColor(colorWhite);

        }
        // The radius is half the stroke width; the text keeps the offsets of an unselected cell,
        // so only the colors change.
        canvas.drawCircle(dayCenterX, circleCenterY - cellHeight / 7f, strokeWidth / 2f, selectPaint);
        String day2 = day + "";
        canvas.drawText(day2 + "", x, y - cellHeight / 7f - textOffset, dayPaint);
        canvas.drawText(lunarDay, lunarX, y - cellHeight / 7f + textOffset * 0.75f, lunarPaint);
    }

    /**
     * 绘制某日
     */
    private void drawDayMark(int day, int dayOfWeek, int colorCode) {
        int j = (day - 1) % 7;
        int k = (day - 1) / 7;
        // Truncating the left edge and adding half the text width lands on the column center
        // within a pixel, whichever day width was measured last.
        float dayX = (int) (j * cellWidth + (cellWidth - dayTextWidth) / 2) + dayTextWidth / 2f;
        float dayY = k * cellHeight + marginTop + marginTop + DensityUtils.dp2px(2);

        if (dayOfWeek == 2) {
            drawDot(dayX, dayY, colorAccent);
        } else {
            drawDot(dayX, dayY, colorCode);
        }
    }

    @Override
    protected void drawDot(float x, float y, int color) {
        dotPaint.setColor(color);
        // The radius is dotWidth; the dot sits below the given point by four thirds of dotMargin
        // plus leftPadding.
        canvas.drawCircle(x, y + (dotMargin * 4) / 3 + leftPadding, dotWidth, dotPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height covers exactly weekCount rows, which is why cal and cellHeight must be set
        // first.
        int height = (int) (cal.weekCount * cellHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void setMonthData(MonthData monthData) {
        this.monthData = monthData;
        invalidate();
    }

    public void setDayLabels(Map<Integer, String> dayLabels) {
        this.dayLabels = dayLabels;
        invalidate();
    }

    public interface OnPageChangeListener {
        void onPageChange(int type, Calendar calendar);
    }

}
