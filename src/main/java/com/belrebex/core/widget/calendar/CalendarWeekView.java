/*
 * Draws a one-week calendar strip onto the inherited canvas. It has a header row with the seven
 * day numbers and their festival text, and, when rows is 4, three item rows whose cells show
 * per-day event counts. Cells are addressed by one index, column + row * 7. getCellIndex builds
 * that index from touch coordinates, and onDayClick, onLongPress, drawCellBackground and
 * drawEventCount split it again with % 7 and / 7. setCal must supply a WeekRange before drawing or
 * selecting, since several methods read currentWeek without a null check. Header taps go to the
 * base clickListener, while item-row taps and long presses go to OnWeekItemListener.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrebex.component.util.ColorUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.date.FestivalHelper;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchEvent;
import com.belrebex.qoffice.file.EventTracker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CalendarWeekView extends CalendarBaseView {
    /**
     * Week being shown; its dates list holds seven day-of-month numbers, the first of which falls
     * in (year, month).
     */
    private WeekRange currentWeek;

    /**
     * dayWidth is a seventh of the view width, computed in drawContent; headerHeight and
     * itemHeight come from setOffset, but drawGridBackground overwrites them from dimension
     * resources whenever rows is 4.
     */
    private float dayWidth, headerHeight, itemHeight;
    /**
     * Center x and baseline y of the header label currently being drawn; drawContent sets them per
     * column and drawDateCell reads them, so drawDateCell only draws in the right place inside
     * that loop.
     */
    private float textX, textY;
    /**
     * Set to 0 in initPaints and never changed, so the shift it adds in getCellIndex, drawContent
     * and drawEventMarker is zero.
     */
    private float scrollOffset;
    private Paint pLines;
    private Paint pLineShort;
    /**
     * Keyed by column 0 to 6; each event carries counts for the three item rows.
     */
    private Map<Integer, WorkbenchEvent> eventMap;
    /**
     * Festival text per column, consulted before the event's festival and FestivalHelper.
     */
    private Map<Integer, String> festivalMap;
    private Paint dashPaint;
    private Paint dashPaint2;
    private Paint backPaint;
    private Paint textPaint;

    private int bgColor = getResources().getColor(com.belrebex.uban.R.color.c_gray1);
    /**
     * drawCellBackground compares colors against bgTipsColor and bgTipsColor2 by value to
     * recognize tip-count shading.
     */
    private int bgTipsColor = ColorUtils.getAlphaColor(0.3f, com.belrebex.uban.R.color.c_gray2);
    private int bgGrayColor = getResources().getColor(com.belrebex.uban.R.color.c_gray2);
    private int bgGrayColor2 = getResources().getColor(com.belrebex.uban.R.color.c_gray3);
    private int bgTipsColor2 = getResources().getColor(com.belrebex.base.R.color.c_tips);
    private int headerColor = getResources().getColor(com.belrebex.uban.R.color.c_gray1);
    private int dashColor = ColorUtils.getAlphaColor(0.5f, com.belrebex.uban.R.color.c_gray3);

    /**
     * Only the value 4 enables the item rows: drawGridBackground, drawCellBackground,
     * drawEventCount and onMeasure all check rows == 4.
     */
    private int rows = 4;
    /**
     * Cell index of the tapped item-row cell; 0 means no item cell is highlighted, and header taps
     * reset it to 0.
     */
    private int selectIdx;
    /**
     * Tells drawContent to recompute dayWidth and the text offsets on its next pass; set by
     * setRows and init.
     */
    private boolean isNeedMeasure = true;
    /**
     * Static, so every instance shares the colors last loaded by any instance's initPaints.
     */
    private static int textColorLight;
    private static int textColorDark;

    private OnWeekItemListener itemListener;
    /**
     * -1 when getTodayIndex finds today outside the shown week.
     */
    private int todayIdx = -1;
    private float mTextY;
    /**
     * When true, taps and long presses are ignored and setCal keeps the previous selection.
     */
    private boolean forbidClick = false;

    public CalendarWeekView(Context context) {
        super(context);
        initPaints();
    }

    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Unless clicks are forbidden, replaces the selection with today's index: 0 for a week
     * starting in another month, -1 when today is not among its dates.
     */
    public void setCal(WeekRange week) {
        this.currentWeek = week;
        if (!forbidClick) {
            clearSelect2Today();
        }
    }

    public WeekRange getCal() {
        return currentWeek;
    }

    /**
     * 清空之前选择的日期，再次选择今天
     */
    private void clearSelect2Today() {
        int todayIdx = getTodayIndex();
        selectedDays.clear();
        // May add -1; drawContent then matches no column, so nothing appears selected.
        selectedDays.add(todayIdx);
        this.todayIdx = todayIdx;
    }

    /**
     * 获取今天日期再周视图中的索引位置
     */
    private int getTodayIndex() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // The week's starting month and year are compared with now. Any other week returns 0, so
        // its first day is selected. In a current week, dates below its first one are the next
        // month's, so none of them is today.
        boolean isCurrent = currentWeek.month == now.get(Calendar.MONTH) && currentWeek.year == now.get(Calendar.YEAR);
        int todayIdx = isCurrent ? (today < currentWeek.dates.get(0) ? -1 : currentWeek.dates.indexOf(today)) : 0;
        return todayIdx;
    }


    /**
     * Supplies the sizes onMeasure uses before the first draw; when rows is 4, drawGridBackground
     * later replaces them with dimension resources.
     */
    public void setOffset(float headerHeight, float itemHeight) {
        this.headerHeight = headerHeight;
        this.itemHeight = itemHeight;
    }

    private void initPaints() {
        textColorDark = getResources().getColor(com.belrebex.uban.R.color.c_dark);
        scrollOffset = 0;

        pLines = new Paint(circlePaint);
        pLines.setColor(Color.parseColor("#cecece"));
        pLines.setStyle(Paint.Style.STROKE);
        pLines.setStrokeWidth(1);

        dashPaint = new Paint(pLines);
        dashPaint.setColor(dashColor);
        // Dashes of 5 px drawn and 5 px skipped, starting 1 px into the pattern.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));

        dashPaint2 = new Paint(circlePaint);
        dashPaint2.setColor(Color.parseColor("#cecece"));
        dashPaint2.setStyle(Paint.Style.STROKE);
        dashPaint2.setStrokeWidth(1);
        dashPaint2.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));

        // Used as the fill for cell backgrounds; drawCellBackground sets its color on every call.
        pLineShort = new Paint(pLines);
        pLineShort.setColor(bgColor);
        pLineShort.setStyle(Paint.Style.FILL);

        textPaint = new Paint(dayPaint);
        textPaint.setColor(textColorDark);
        textPaint.setTextSize(getResources().getDimension(com.belrebex.base.R.dimen.calendar_week_item_text_size));

        eventMap = new HashMap<>();

        backPaint = new Paint();
        backPaint.setColor(headerColor);
        backPaint.setStyle(Paint.Style.FILL);

        // Centers day text on textX, which drawContent computes as the column center.
        dayPaint.setTextAlign(Paint.Align.CENTER);
        textColorLight = getResources().getColor(com.belrebex.uban.R.color.c_gray4);
    }


    public void setOnItemClickListener(OnWeekItemListener listener) {
        itemListener = listener;
    }

    /**
     * Header cells (0 to 6) select that day and report it to clickListener; item cells select
     * their column, highlight the cell through selectIdx and report a row type and count to
     * itemListener.
     */
    @Override
    protected void onDayClick(int idx) {
        if (forbidClick) {
            return;
        }
        // The selection is emptied before any check, so with a null week, or an item tap without
        // an item listener, nothing stays selected.
        selectedDays.clear();
        if (currentWeek == null) {
            return;
        }
        Calendar calendar = getDayCalendar(idx);
        if (idx <= 6) {
            selectedDays.add(idx);
            selectIdx = 0;
            invalidate();
            if (clickListener != null) {
                clickListener.onDateSelected(calendar);
            }
        } else {
            if (itemListener != null) {
                // Column of the tapped cell, e.g. idx 16 gives column 2 in row 2.
                int day = idx % 7;
                selectedDays.add(day);
                selectIdx = idx;
                invalidate();

                int count = 0;
                int[] totalCount = null;
                WorkbenchEvent event = eventMap.get(day);
                if (event != null) {
                    totalCount = event.getTotalCount();
                }
                // Row 1 always reports 0, row 2 the first total, row 3 the sum of the first two; a
                // column with no event reports 0 in every row.
                switch (idx / 7) {
                    case 1:
                        EventTracker.onEvent(AnalyticsEvents.CLICK_WEEK_ROW_1);
                        itemListener.onItemClick(calendar, 0, count, idx, currentWeek);
                        break;
                    case 2:
                        if (totalCount != null) {
                            count = totalCount[0];

                        }
                        EventTracker.onEvent(AnalyticsEvents.CLICK_WEEK_ROW_2);
                        itemListener.onItemClick(calendar, 1, count, idx, currentWeek);
                        break;
                    case 3:
                        if (totalCount != null) {
                            count = totalCount[0] + totalCount[1];

                        }
                        EventTracker.onEvent(AnalyticsEvents.CLICK_WEEK_ROW_3);
                        itemListener.onItemClick(calendar, 2, count, idx, currentWeek);
                        break;
                    // Indexes from row 4 on send nothing, though the column is already selected
                    // and the view invalidated.
                    default:
                        return;
                }
            }
        }
    }

    @Override
    protected boolean onLongPress(int idx) {
        if (forbidClick) {
            return false;
        }
        if (currentWeek == null) {
            return false;
        }
        if (itemListener == null) {
            return false;
        }
        // Only item-row cells react; the long press is consumed and the device vibrates for 50 ms.
        if (idx > 6) {
            itemListener.onItemLongClick();
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);// 获取系统服务
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
            return true;
        }
        return false;
    }

    /**
     * 通过索引值获取当前日期Calendar
     */
    private Calendar getDayCalendar(int idx) {
        // Starts from DateUtils.now(), so fields that set() does not touch keep that calendar's
        // values.
        Calendar calendar = DateUtils.now();

        calendar.set(currentWeek.year, currentWeek.month, currentWeek.dates.get(0));
        // add() rolls over month ends: for a week starting January 29, idx 12 (column 5) gives
        // February 3.
        calendar.add(Calendar.DAY_OF_MONTH, idx % 7);

        return calendar;
    }

    /**
     * 清空当前列表数据
     */
    public void clearData() {
        if (eventMap != null) {
            eventMap.clear();
        }

        if (festivalMap != null) {
            festivalMap.clear();
        }
    }

    /**
     * 计算当前触摸点对应的格子Idx
     */
    @Override
    protected int getCellIndex(float x, float y) {
        int xIdx = (int) ((x + scrollOffset * 1.8) / dayWidth);
        // Example: dayWidth 100, headerHeight 100, itemHeight 80, touch at (250, 190) gives xIdx 2
        // and yIdx (90 / 80) + 1 = 2, so index 16; any y at or above headerHeight gives row 0.
        int yIdx = y <= headerHeight ? 0 : (int) ((y - headerHeight) / itemHeight) + 1;
        return xIdx + yIdx * 7;
    }

    /**
     * 选择第一天
     */
    public void selectFirstDay() {
        selectedDays.clear();
        selectedDays.add(0);
        selectIdx = 0;
        Calendar calendar = DateUtils.now();
        // Reports the week's first date, which lies in currentWeek's starting month and year.
        calendar.set(currentWeek.year, currentWeek.month, currentWeek.dates.get(0));
        if (clickListener != null) {
            clickListener.onDateSelected(calendar);
        }
        invalidate();
    }

    /**
     * 选择今天
     */
    public void selectToday() {
        clearSelect2Today();
        selectIdx = 0;
        Calendar calendar = DateUtils.now();
        // After clearSelect2Today, selectedDays holds exactly the today index.
        Integer integer = selectedDays.iterator().next();
        calendar.set(currentWeek.year, currentWeek.month, currentWeek.dates.get(integer));
        if (clickListener != null) {
            clickListener.onDateSelected(calendar);
        }
        invalidate();
    }

    public void setSelectedDayByCal(Calendar calendar) {
        // Matches by day-of-month number only, ignoring month and year; a day not in the week
        // gives -1 and leaves nothing visibly selected.
        int idx = currentWeek.dates.indexOf(calendar.get(Calendar.DAY_OF_MONTH));
        selectedDays.clear();
        selectedDays.add(idx);
        if (clickListener != null) {
            clickListener.onDateSelected(calendar);
        }
        invalidate();
    }


    @Override
    protected void drawContent() {
        drawView();
        drawGridBackground();
        //draw labels
        if (dayWidth == 0 || isNeedMeasure) {
            dayWidth = getWidth() * 1.0f / 7;
            Paint.FontMetricsInt fontMetrics = dayPaint.getFontMetricsInt();
            // Half the line height of each paint: mTextY places the header row, and textOffset
            // spaces the date number above textY and the festival text below it.
            mTextY = (fontMetrics.bottom - fontMetrics.top) / 2;

            fontMetrics = lunarPaint.getFontMetricsInt();
            textOffset = (fontMetrics.bottom - fontMetrics.top) / 2;

            isNeedMeasure = false;
        }

        float y = mTextY;
        y += marginTop;
        y += leftPadding;
        for (int i = 0; i < currentWeek.dates.size(); i++) {
            // Simplifies to the column center, dayWidth * i + dayWidth / 2 - scrollOffset, e.g.
            // 250 for column 2 at dayWidth 100.
            textX = dayWidth * i + (dayWidth - dayPaint.measureText(currentWeek.dates.get(i) + "")) / 2 - scrollOffset + dayPaint.measureText(currentWeek.dates.get(i) + "") / 2;
            // The leftPadding added above cancels here, so textY is mTextY + marginTop.
            textY = y - leftPadding;

            todayIdx = getTodayIndex();

            String festival = "";

            // Festival text falls back in order: festivalMap, then the column's event, then
            // FestivalHelper for that date.
            if (festivalMap != null && festivalMap.get(i) != null) {
                festival = festivalMap.get(i);
            }

            if (TextUtils.isEmpty(festival) && eventMap != null && eventMap.get(i) != null) {
                festival = eventMap.get(i).getFestival();
            }

            if (TextUtils.isEmpty(festival)) {
                festival = FestivalHelper.getInstance().getFestival(getDayCalendar(i).getTimeInMillis());
            }

            // Today, when unselected, gets a grey circle with black text; a selected day gets an
            // accent circle with white text; the rest get plain text, light on Saturday and
            // Sunday.
            if (i == todayIdx && !selectedDays.contains(todayIdx)) {
                dayPaint.setColor(colorBlack);
                lunarPaint.setColor(colorBlack);

                drawDateCell(i, true, festival);

            } else if (selectedDays.contains(i)) {
                dayPaint.setColor(colorWhite);
                lunarPaint.setColor(colorWhite);

                drawDateCell(i, false, festival);

            } else {
                if (isWeekend(getDayCalendar(i))) {
                    dayPaint.setColor(textColorLight);
                    lunarPaint.setColor(textColorLight);
                } else {
                    dayPaint.setColor(colorBlack);
                    lunarPaint.setColor(colorBlack);
                }
                String day = currentWeek.dates.get(i) + "";
                canvas.drawText(day, textX, textY - textOffset, dayPaint);

                canvas.drawText(festival, textX, textY + textOffset * 0.75f, lunarPaint);
            }
        }
        // Cell highlights are drawn before the event counts, and drawCellBackground skips tip
        // shading on these two cells so they stay visible.
        if (tipsSelected != 0) {
            drawCellBackground(tipsSelected, bgGrayColor2);
        }

        // Skipped when the selected cell is the tip cell, which already has its background.
        if (tipsSelected != selectIdx && selectIdx != 0) {
            drawCellBackground(selectIdx, bgGrayColor);
        }

        //draw event count
        Set<Integer> keys = eventMap.keySet();
        // For column i, counts[j] belongs to item row j + 1, at cell index i + (j + 1) * 7; e.g.
        // column 3 and j 1 give 17.
        for (int i : keys) {
            int weekNum;
            WorkbenchEvent event = eventMap.get(i);
            int[] counts = event.getNoRejectCount();
            boolean[] status = event.getHasUnread();
            int total = 0;
            for (int j = 0; j < 3; j++) {
                if (counts[j] != 0) {
                    weekNum = i + (j + 1) * 7;
                    drawEventCount(weekNum, counts[j], status[j]);
                }
                total += counts[j];
            }
            // A column with any nonzero count gets a grey dot under its header date; passing 1 as
            // count keeps drawEventMarker on the given color instead of the accent.
            if (total != 0) {
                drawEventMarker(i, 1, colorGray);
            }
        }
    }

    /**
     * Fills the area below the header with backPaint, rows item heights tall.
     */
    private void drawView() {
        float top = headerHeight;
        float right = getWidth();
        float bottom = top + itemHeight * rows;
        canvas.drawRect(0, top, right, bottom, backPaint);
    }

    /**
     * 判断是否是周末
     */
    private boolean isWeekend(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /**
     * Relies on textX, textY, textOffset and the paint colors that drawContent sets for the
     * current column.
     */
    public void drawDateCell(int day, boolean drawGrey, String festival) {
        //draw circle
        selectPaint.setColor(drawGrey ? getContext().getResources().getColor(com.belrebex.uban.R.color.c_gray2) : colorAccent);
        // The circle sits above textY by dotWidth plus half of dotMargin, with a diameter of
        // strokeWidth.
        canvas.drawCircle(textX, textY - dotWidth - dotMargin / 2.0f, strokeWidth / 2.0f, selectPaint);
        //draw date text
        String sDay = currentWeek.dates.get(day) + "";
        canvas.drawText(sDay, textX, textY - textOffset, dayPaint);
        canvas.drawText(festival, textX, textY + textOffset * 0.75f, lunarPaint);
    }

    /**
     * Cell index of the tip-highlighted cell; 0 means none, and init resets it.
     */
    private int tipsSelected;

    public void setTipsSelected(int clickIndex) {
        tipsSelected = clickIndex;

        invalidate();
    }


    /**
     * y is mTextY + 2 * marginTop - leftPadding / 2, a fixed height below the header date; x is
     * the column center.
     */
    private void drawEventMarker(int day, int count, int color) {
        float y = mTextY;
        y += marginTop * 2;
        y -= leftPadding / 2;
        float x = day * dayWidth + dayWidth / 2f - scrollOffset;
        if (count == 2) {
            drawDot(x, y, colorAccent);
        } else {
            drawDot(x, y, color);
        }
    }

    @Override
    protected void drawDot(float x, float y, int color) {
        dotPaint.setColor(color);
        canvas.drawCircle(x, y + dotMargin, dotWidth, dotPaint);
    }

    /**
     * 显示事件个数
     */
    private void drawEventCount(int eventIdx, int count, boolean status) {
        if (rows == 4) {
            int row = eventIdx / 7;
            // Row 0 is the header and never shows a count.
            if (row == 0) {
                return;
            }
            int column = eventIdx % 7;
            textPaint.setColor(textColorDark);
            //text offset
            float textWidth = textPaint.measureText("" + count) / 2;
            //centerX
            float centerX = column * dayWidth + dayWidth / 2 - textWidth;
            //top
            float top = headerHeight + marginTop;
            // The row's middle raised by 2.25 * leftPadding; e.g. row 2 with headerHeight 100,
            // marginTop 0, itemHeight 80 and leftPadding 0 gives 220.
            float centerY = top + (row - 1) * itemHeight + itemHeight / 2 - leftPadding * 2.25f;
            // Background goes first so the count text lands on top; the unread flag picks
            // bgTipsColor2.
            drawCellBackground(eventIdx, status ? bgTipsColor2 : bgTipsColor);
            canvas.drawText("" + count, centerX, centerY, textPaint);
        }
    }

    private void drawGridBackground() {
        if (rows == 4) {
            // Reloads sizes from resources on every draw, replacing the values from setOffset.
            headerHeight = getResources().getDimension(com.belrebex.base.R.dimen.calendar_week_date_height);
            itemHeight = getResources().getDimension(com.belrebex.base.R.dimen.calendar_week_item_height);

            //draw h-line
            for (int i = 1; i < rows - 1; i++) {
                float startY = headerHeight + i * itemHeight - 1;
                Path path = new Path();
                path.moveTo(0, startY);
                path.lineTo(getWidth(), startY);
                canvas.drawPath(path, dashPaint);
            }

            //draw v-line
            for (int i = 1; i < 7; i++) {
                Path path1 = new Path();
                path1.moveTo(getWidth() * 1.0f / 7 * i, headerHeight);
                path1.lineTo(getWidth() * 1.0f / 7 * i, headerHeight + 3 * itemHeight);
                canvas.drawPath(path1, dashPaint);
            }
        }
    }

    private void drawCellBackground(int eventIdx, int color) {
        if (rows == 4) {
            // Tip shading never covers the selected or tip cell, whose grey highlights drawContent
            // draws first.
            if (color == bgTipsColor || color == bgTipsColor2) {
                if (eventIdx == selectIdx) {
                    return;
                }
                if (eventIdx == tipsSelected) {
                    return;
                }
            }
            int row = eventIdx / 7;
            int column = eventIdx % 7;
            if (row == 0) {
                return;
            }
            pLineShort.setColor(color);
            // Example: width 700, column 2, row 2, headerHeight 100 and itemHeight 80 give left
            // 201, top 180, right 300, bottom 260.
            float top = headerHeight + (row - 1) * itemHeight;
            float right = getWidth() * 1.0f / 7 * (column + 1);
            float bottom = headerHeight + row * itemHeight;
            // Row 1 starts one pixel lower and every cell one pixel right of its column edge,
            // leaving the boundary pixels unpainted.
            if (row == 1) {
                top++;
            }
            canvas.drawRect(column * (getWidth() / 7.0f) + 1, top, right, bottom, pLineShort);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural height is the header plus three item rows when rows is 4, else the header alone;
        // EXACTLY takes the parent size and AT_MOST caps it, while width is always the spec size.
        int height = (int) ((rows == 4) ? (headerHeight + itemHeight * 3) : headerHeight);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min(height, sizeHeight);
        }
        setMeasuredDimension(sizeWidth, height);
    }

    /**
     * Stores the given map itself; drawContent calls keySet on it, so it must not be null.
     */
    public void setEventMap(Map<Integer, WorkbenchEvent> dayMap) {
        this.eventMap = dayMap;
        invalidate();
    }

    public void setFestivalMap(Map<Integer, String> festivalMap) {
        this.festivalMap = festivalMap;
        invalidate();
    }

    /**
     * No-op for the same value; otherwise forces drawContent to remeasure.
     */
    public void setRows(int rows) {
        if (rows == this.rows) {
            return;
        }
        this.rows = rows;
        isNeedMeasure = true;
        invalidate();
    }

    /** Prepares a reused view for the week just set: measure again, clear the tip, redraw. */
    public void init() {
        isNeedMeasure = true;
        tipsSelected = 0;
        invalidate();
    }

    public void setItemCurrentSelected(int selected) {
        this.selectIdx = selected;
    }

    public void setForbidClick(boolean forbidClick) {
        this.forbidClick = forbidClick;
    }

    /**
     * type is the item row minus one (0 to 2), count follows onDayClick's per-row rule, and
     * selectIndex is the tapped cell index.
     */
    public interface OnWeekItemListener {
        void onItemClick(Calendar calendar, int type, int count, int selectIndex, WeekRange week);

        void onItemLongClick();
    }
}
