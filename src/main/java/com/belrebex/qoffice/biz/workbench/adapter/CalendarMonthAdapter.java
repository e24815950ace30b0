/*
 * Supplies one CalendarMonthView page per MonthRange in items to a recycling pager, and passes
 * selection, month data and day labels on to pages that currently have a view. pageViews maps each
 * position to the view last built for it in getView, so the setters reach only live pages. A
 * selection asked for before its page is built is kept in selectedPosition together with
 * selectedCalendar or pendingSelect. The next getView for that position applies it once.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.recycleadapter.RecyclingPagerAdapter;
import com.belrebex.core.widget.calendar.CalendarBaseView;
import com.belrebex.core.widget.calendar.CalendarMonthView;
import com.belrebex.core.widget.calendar.MonthRange;
import com.belrebex.qoffice.biz.workbench.model.MonthData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarMonthAdapter extends RecyclingPagerAdapter {
    private List<MonthRange> items;
    /**
     * Maps position to view. A recycled view is removed from its old key before it is stored under
     * the new one, so each view appears under at most one position.
     */
    private Map<Integer, CalendarMonthView> pageViews;
    private int cellHeight;
    private int selectedPosition;
    private Calendar selectedCalendar;
    private Calendar today;
    private CalendarBaseView.OnCalendarClickListener clickListener;
    private CalendarMonthView.OnPageChangeListener pageChangeListener;
    private boolean pendingSelect;
    private Context context;

    public CalendarMonthAdapter(Context context, List<MonthRange> items, CalendarBaseView.OnCalendarClickListener clickListener, CalendarMonthView.OnPageChangeListener pageChangeListener) {
        this.context = context;
        this.items = items;
        today = DateUtils.getCalendar();
        today.setTimeInMillis(System.currentTimeMillis());
        this.clickListener = clickListener;
        this.pageChangeListener = pageChangeListener;
        pageViews = new HashMap<>();
        cellHeight = context.getResources().getDimensionPixelSize(R.dimen.calendar_cell_height);
    }

    public void selectDay(int position, Calendar calendar) {
        selectedCalendar = calendar;
        selectedPosition = position;
        // The calendar stays stored even after a live page is updated. The next getView for this
        // position applies it once more and then clears it.
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setSelectedDayByCal(calendar);
        }
    }

    public void selectPage(int position) {
        pendingSelect = true;
        selectedPosition = position;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).selectToday();
        }
    }

    /**
     * Month data and labels are not kept here. A page whose view is built later shows them only if
     * these methods are called again for its position.
     */
    public void setMonthData(MonthData monthData, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setMonthData(monthData);
        }
    }

    public void setTips(Map<Integer, String> tips, int position) {
        if (pageViews.containsKey(position)) {
            pageViews.get(position).setDayLabels(tips);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarMonthView calendarView;
        if (convertView == null) {
            calendarView = new CalendarMonthView(context);
        } else {
            calendarView = (CalendarMonthView) convertView;
        }
        pageViews.values().remove(calendarView);
        pageViews.put(position, calendarView);
        calendarView.setCal(items.get(position));
        calendarView.init();

        // pendingSelect and selectedCalendar share selectedPosition, so whichever of selectPage
        // and selectDay ran last decides which page both flags apply to. Each flag is cleared once
        // it is used.
        if (pendingSelect && selectedPosition == position) {
            calendarView.selectToday();
            pendingSelect = false;
        }
        if (selectedCalendar != null && selectedPosition == position) {
            calendarView.setSelectedDayByCal(selectedCalendar);
            selectedCalendar = null;
        }

        calendarView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        calendarView.setCellHeight(cellHeight);
        calendarView.setOnCalendarClickListener(clickListener);
        calendarView.setPageChangeListener(pageChangeListener);
        return calendarView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Height grows with the month's week count. For example, 5 weeks at a cell height of 48 px
     * give 240 px.
     */
    public int getPageHeight(int position) {
        int weekCount = items.get(position).weekCount;
        return weekCount * cellHeight;
    }
}
