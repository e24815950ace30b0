/*
 * Fills one PickerView with string items chosen by an integer type: 1 lists every day of the
 * current calendar year as month-and-day labels, 2 lists hours 00 to 23, and 3 lists minutes 00 to
 * 59. The constructor rejects any other type and loads at once. loadData pushes the list and
 * reapplies any index stored by selectIndex. updateYearDays rebuilds the day list for another year
 * and reselects by label.
 */
package com.belrebex.core.widget.timepicker;

import com.belrebex.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择器数据加载辅助类
 */
public class PickerDataHelper {
    private PickerView pickerView;
    private int type;                   // 1：月日，2：小时，3：分钟
    private List<String> data;
    /**
     * -1 means no index has been chosen yet, so loadData leaves the view's selection alone.
     */
    private int selectedIndex = -1;
    /**
     * 整年每个月的天数： [31,28,31,30,31,30,31,31,30,31,30,31]
     */
    private int[] monthDays;

    public PickerDataHelper(PickerView pickerView, int type) {
        this.pickerView = pickerView;
        checkType(type);
        this.type = type;
        loadData();
    }

    public void selectIndex(int index) {
        this.selectedIndex = index;
        pickerView.setSelected(index);
    }

    public void loadData() {
        switch (type) {
            case 1: {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Only type 1 depends on the clock; it takes the year current at load time.
                data = buildYearDays(calendar.get(Calendar.YEAR));
            }
            break;
            case 2: {
                data = new ArrayList<>(24);
                for (int i = 0; i <= 23; i++) {
                    data.add(String.format("%02d", i));
                }
            }
            break;
            case 3: {
                data = new ArrayList<>(60);
                for (int i = 0; i <= 59; i++) {
                    data.add(String.format("%02d", i));
                }
            }
            break;
        }
        pickerView.setData(data);
        if (selectedIndex != -1) {
            pickerView.setSelected(selectedIndex);
        }
    }

    /**
     * 获取整年每个月的天数
     *
     * @return 如果当前Helper不是显示天的，则返回null
     */
    public int[] getMonthDays() {
        if (type != 1) {
            return null;
        }
        return monthDays;
    }

    private List<String> buildYearDays(int year) {
        // Gregorian rule: divisible by 4 and not by 100, or divisible by 400. A year divisible by
        // 100 but not by 400 keeps February at 28 days.
        boolean isLeepYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        List<String> dayList = new ArrayList<>(isLeepYear ? 366 : 365);
        int[] days = {31, isLeepYear ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Stored as a side effect, so getMonthDays reflects the last year built here.
        monthDays = days;
        for (int i = 0; i < days.length; i++) {
            for (int j = 0; j < days[i]; j++) {
                // Each label is the unpadded month number, the month resource string, the
                // two-digit day and the day resource string. For example, i = 0 and j = 4 give
                // "1", the month string, "05", then the day string.
                dayList.add((i + 1) + pickerView.getContext().getString(R.string.month) + String.format("%02d", j + 1) + pickerView.getContext().getString(R.string.day));
            }
        }
        return dayList;
    }

    private void checkType(int type) {
        if (type < 1 || type > 3) {
            throw new IllegalArgumentException("The value of type is between 1 to 3!");
        }
    }

    public void updateYearDays(int year, String dayStr) {
        if (type != 1) {
            return;
        }
        pickerView.setData(buildYearDays(year));
        pickerView.setSelected(dayStr);
    }
}
