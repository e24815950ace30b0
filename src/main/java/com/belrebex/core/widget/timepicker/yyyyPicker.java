/*
 * Year-only picker built from the year-month layout with its month wheel hidden. The int year is
 * the only state: the constructor, setTime and wheel selections set it. refreshPicker rebuilds the
 * wheel's range around year and shows year in the title. Confirm passes year, month 0, day 1 at
 * 00:00 to DateUtils.toMillis and hands the result to the listener, if one is set.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;

import java.util.Calendar;

/**
 * 年选择器: one wheel of years. Confirm reports 1 January of the chosen year at 00:00.
 */
public class yyyyPicker extends RelativeLayout implements PickerView.OnSelectListener {

    private final TextView titleDateTv;
    private final PickerView yearPickview;
    private final TextView confirmTv;
    /**
     * The year last chosen or set; confirm reads it directly.
     */
    private int year;
    private TimeConfirmListener pickerListener;

    public yyyyPicker(Context context, Calendar calendar) {
        super(context);
        View view = inflate(context, R.layout.year_month_picker, this);
        titleDateTv = view.findViewById(R.id.title_date_tv);
        yearPickview = view.findViewById(R.id.year_pickview);
        // The shared layout also holds a month wheel, which this picker hides.
        view.findViewById(R.id.month_pickview).setVisibility(GONE);
        confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(v -> {
            if (pickerListener != null) {
                pickerListener.onTimeConfirmed(DateUtils.toMillis(year, 0, 1, 0, 0));
            }
        });
        // Cancel only hides the view; year keeps its last value, so showing the picker again
        // resumes where it was.
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> setVisibility(GONE));
        // A null calendar starts the picker at the current year.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        year = calendar.get(Calendar.YEAR);
        // The listener is attached before refreshPicker so the first selection made there also
        // reaches onSelect.
        yearPickview.setOnSelectListener(this);
        refreshPicker();
    }

    private void refreshPicker() {
        // The data is replaced on every refresh, so the range follows year, not the year the
        // picker was built with.
        yearPickview.setData(PickerDataUtils.getYearRange(year));
        yearPickview.setSelected(PickerDataUtils.formatYear(year));
        titleDateTv.setText(PickerDataUtils.formatYear(year));
    }

    public void setPickerListener(TimeConfirmListener listener) {
        this.pickerListener = listener;
    }

    @Override
    public void onSelect(PickerView view, int position, String selectedText) {
        // A negative result means the text did not parse; year then keeps its old value and the
        // title shows it again.
        int y = PickerDataUtils.parseYear(selectedText);
        if (y >= 0) {
            year = y;
        }
        titleDateTv.setText(PickerDataUtils.formatYear(year));
    }

    /**
     * Uses the default time zone, so millis near a year boundary can fall in either year depending
     * on the device zone.
     */
    public void setTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        refreshPicker();
    }

    /** Colours the title, the wheel's lines and the confirm button; invalid colours are ignored. */
    public void setMainColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unknown colour string, which is
        // caught below.
        try {
            if (!TextUtils.isEmpty(color)) {
                int c = Color.parseColor(color);
                titleDateTv.setTextColor(c);
                yearPickview.setLineColor(c);
                confirmTv.setTextColor(c);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }
}
