/*
 * Supplies one CalendarWeekView page per WeekRange to a recycling pager, in either a four-row mode
 * (rowMode 1) or a one-row mode. It passes selection, events and festival labels on to pages that
 * have a live view, found through pageViews, which getView keeps keyed by position. A selection
 * asked for before its page exists is parked in pendingPosition with pendingScroll or
 * selectedCalendar, and the next getView for that position applies it. selectDay can also blink a
 * tip cell through a chain of delayed callbacks in animateTips.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.recycleadapter.RecyclingPagerAdapter;
import com.belrebex.core.widget.calendar.CalendarBaseView;
import com.belrebex.core.widget.calendar.CalendarWeekView;
import com.belrebex.core.widget.calendar.WeekRange;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchEvent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarWeekAdapter extends RecyclingPagerAdapter {
    /**
     * -1 means no page is waiting for a selection. getView resets it to -1 only after it has
     * applied one.
     */
    private int pendingPosition = -1;
    private boolean forbidClick = false;
    private List<WeekRange> items;
    private Map<Integer, CalendarWeekView> pageViews;
    private float itemHeight, dateHeight;
    private Calendar selectedCalendar;
    /**
     * A value of 1 gives four rows per page and any other value gives one row. It is read by
     * getView, getPageHeight and setRowMode.
     */
    private int rowMode = 1;
    private CalendarBaseView.OnCalendarClickListener clickListener;
    private CalendarWeekView.OnWeekItemListener itemClickListener;
    private boolean pendingScroll;
    private int tipsIndex = 0;
    private Context context;
    private WeekRange currentWeek;
    private int currentSelectedItem;

    public CalendarWeekAdapter(Context context, List<WeekRange> items, CalendarBaseView.OnCalendarClickListener clickListener, CalendarWeekView.OnWeekItemListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        pageViews = new HashMap<>();
        itemHeight = context.getResources().getDimension(R.dimen.calendar_week_item_height);
        dateHeight = context.getResources().getDimension(R.dimen.calendar_week_date_height);
    }


    /**
     * Selects the first day of a live page right away. If the page is built later, pendingScroll
     * makes getView select its first day then.
     */
    public void onPageSelected(int position) {
        pendingScroll = true;
        pendingPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).selectFirstDay();
        }
    }

    /**
     * A live page is moved to today. If the page is not live, pendingScroll makes getView select
     * its first day when the page is built.
     */
    public void onPageCollapsed(int position) {
        pendingScroll = true;
        pendingPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).selectToday();
        }
    }

    /**
     * Stores the day for getView. On a live page in four-row mode with playAnim set, it blinks the
     * tip cell for that date in the row derived from the hour. A date missing from the week's
     * dates list plays no animation.
     */
    public void selectDay(int position, Calendar calendar, boolean playAnim) {
        selectedCalendar = calendar;
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        pendingPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setSelectedDayByCal(calendar);
            if (playAnim && rowMode == 1) {
                CalendarWeekView weekView = pageViews.get(position);
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                int index = weekView.getCal().dates.indexOf(date);
                // The cell index counts across rows of seven. For example, date index 2 with
                // getHourRow returning 1 gives 2 + 2 * 7 = 16.
                if (index != -1) {
                    // seven cells per row; the row follows the hour of the selected time
                    int sIndex = index + (DateUtils.getHourRow(startHour) + 1) * 7;

                    // Restarts the step count that the delayed callbacks in animateTips read and
                    // advance.
                    tipsIndex = 0;
                    animateTips(weekView, sIndex);
                }
            }
        }
    }

    // toggles the tip on and off every 420 ms, six steps in all
    private void animateTips(final CalendarWeekView weekView, final int tipsIndex) {
        // Even steps (0, 2, 4) select the cell and odd steps (1, 3, 5) pass 0, so the sequence
        // ends on 0. The callback that sees step 6 only advances the counter and schedules
        // nothing.
        ThreadUtils.postDelayed(() -> {
            if (this.tipsIndex < 6) {
                if (this.tipsIndex % 2 == 0) {
                    weekView.setTipsSelected(tipsIndex);
                } else {
                    weekView.setTipsSelected(0);
                }
                animateTips(weekView, tipsIndex);
            }
            CalendarWeekAdapter.this.tipsIndex++;
        }, 420L);
    }


    /**
     * Events and festival labels are not kept, so they reach only pages whose view exists now.
     */
    public void setEvents(Map<Integer, WorkbenchEvent> eventMap, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setEventMap(eventMap);
        }
    }

    public void setTips(Map<Integer, String> tips, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setFestivalMap(tips);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarWeekView calendarView;
        if (convertView == null) {
            calendarView = new CalendarWeekView(context);
        } else {
            calendarView = (CalendarWeekView) convertView;
        }
        calendarView.setForbidClick(forbidClick);
        pageViews.values().remove(calendarView);
        pageViews.put(position, calendarView);
        WeekRange week = items.get(position);
        calendarView.setCal(week);
        // Comparison is by identity, so only the same WeekRange instance gets the stored item.
        // Every other page gets 0.
        if (week == currentWeek) {
            calendarView.setItemCurrentSelected(currentSelectedItem);
        } else {
            calendarView.setItemCurrentSelected(0);
        }
        calendarView.init();
        boolean setDay = false;
        // pendingScroll and selectedCalendar both target pendingPosition. When both are set, the
        // specific day is applied after the first day.
        if (pendingScroll && pendingPosition == position) {
            pendingScroll = false;
            calendarView.selectFirstDay();
            setDay = true;
        }
        if (selectedCalendar != null && pendingPosition == position) {
            calendarView.setSelectedDayByCal(selectedCalendar);
            selectedCalendar = null;
            setDay = true;
        }
        if (setDay) {
            pendingPosition = -1;
        }

        calendarView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        calendarView.setOffset(dateHeight, itemHeight);
        calendarView.setOnCalendarClickListener(clickListener);
        calendarView.setOnItemClickListener(itemClickListener);
        if (rowMode == 1) {
            calendarView.setRows(4);
        } else {
            calendarView.setRows(1);
        }
        return calendarView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * In four-row mode the height is the date strip plus three item heights, for example 40 + 3 *
     * 60 = 220; otherwise it is the date strip alone. The float sum is truncated, so 220.9 becomes
     * 220.
     */
    public int getPageHeight() {
        float h;
        if (rowMode == 1) {
            h = dateHeight + itemHeight * 3;
        } else {
            h = dateHeight;
        }
        return (int) h;
    }

    /**
     * Updates live pages at once. Pages built later pick up the mode in getView.
     */
    public void setRowMode(int rowMode) {
        this.rowMode = rowMode;
        for (CalendarWeekView weekView : pageViews.values()) {
            if (this.rowMode == 1) {
                weekView.setRows(4);
            } else {
                weekView.setRows(1);
            }
        }
    }

    /**
     * Both values are read only in getView, so visible pages show a change only after they are
     * rebound.
     */
    public void setCurrentSelectedItem(int currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    public void setCurrentWeek(WeekRange currentWeek) {
        this.currentWeek = currentWeek;
    }


}
