/*
 * Year-and-month picker view with two PickerView columns, inflated from year_month_picker. It
 * keeps the chosen year and a zero-based month in fields. Column selections update them through
 * onSelect, while setters and setTime overwrite them and rebuild both columns. The confirm button
 * turns them into millis via DateUtils.toMillis, with day 1 and the last two arguments 0, and
 * passes the result to the TimeConfirmListener. Cancel only hides this view.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 年月选择器
 */
public class yyyyMMPicker extends RelativeLayout implements PickerView.OnSelectListener {

    View bgView;
    TextView titleDateTv;
    LinearLayout titleLayout;
    PickerView yearPickview;
    PickerView monthPickview;
    LinearLayout dialogContent;
    TextView confirmTv;
    TextView btnCancel;
    RelativeLayout layout;
    /**
     * Month counts from 0, as Calendar.MONTH does.
     */
    private int year;
    private int month;

    private List<String> yearItems;     // 年的items
    private List<String> monthItems;    // 月的items
    private TimeConfirmListener pickerListener;
    private Context context;

    public yyyyMMPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated from XML, so no starting time is given and initView falls back to now.
        initView(null);
    }

    public yyyyMMPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    public yyyyMMPicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        initView(calendar);
    }

    private void initView(Calendar calendar) {
        View view = inflate(context, R.layout.year_month_picker, this);
        bgView = view.findViewById(R.id.bg_view);
        titleDateTv = view.findViewById(R.id.title_date_tv);
        titleLayout =  view.findViewById(R.id.title);
        yearPickview = view.findViewById(R.id.year_pickview);
        monthPickview = view.findViewById(R.id.month_pickview);
        dialogContent =  view.findViewById(R.id.dialog_content);
        confirmTv =  view.findViewById(R.id.confirm_tv);
        btnCancel =  view.findViewById(R.id.btnCancel);
        layout =  view.findViewById(R.id.layout);

        // Sends the current field values rather than re-reading the columns.
        confirmTv.setOnClickListener(view12 -> {
            if (pickerListener != null) {
                pickerListener.onTimeConfirmed(DateUtils.toMillis(year, month, 1, 0, 0));
            }
        });

        // Only hides the view; no listener is told.
        btnCancel.setOnClickListener(view1 -> setVisibility(GONE));

        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // Fields are set before the select listeners and refreshPickers run, since refreshPickers
        // selects by them.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        yearPickview.setOnSelectListener(this);
        monthPickview.setOnSelectListener(this);

        refreshPickers();
    }

    /**
     * 执行刷新选择器的操作
     */
    private void refreshPickers() {
        // The year list is requested for the current year on every refresh, so it follows setYear
        // and setTime.
        yearItems = PickerDataUtils.getYearRange(year);
        monthItems = PickerDataUtils.getMonths();

        yearPickview.setData(yearItems);
        // Columns are selected by formatted label, not by index, so the labels from formatYear and
        // formatMonth must match the list items.
        yearPickview.setSelected(PickerDataUtils.formatYear(year));
        monthPickview.setData(monthItems);
        monthPickview.setSelected(PickerDataUtils.formatMonth(month));
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setPickerListener(TimeConfirmListener listener) {
        this.pickerListener = listener;
    }

    @Override
    public void onSelect(PickerView view, int position, String selectedText) {
        // 更新相关属性
        if (view.getId() == R.id.year_pickview) {
            int y = PickerDataUtils.parseYear(selectedText);
            // A negative parse result means the label was not understood; the old value is kept.
            if (y >= 0) {
                year = y;
            }
        } else if (view.getId() == R.id.month_pickview) {
            int m = PickerDataUtils.parseMonth(selectedText);
            if (m >= 0) {
                month = m;
            }
        }
        // The title is rewritten on every selection, from both fields.
        titleDateTv.setText(PickerDataUtils.formatYearMonth(year, month));
    }

    /**
     * 修改时间
     *
     * @param millis 时间戳
     */
    public void setTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        refreshPickers();
    }

    /**
     * Same as the millis overload but reads an existing Calendar.
     */
    public void setTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        refreshPickers();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        refreshPickers();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        refreshPickers();
    }


    /**
     * 设置主题颜色
     *
     * @param color HEX颜色值
     */
    public void setMainColor(String color) {
        // Empty strings leave colors as they are, and a string Color.parseColor rejects is
        // swallowed. The color goes to the title, both column lines and the confirm text.
        try {
            if (!TextUtils.isEmpty(color)) {
                int c = Color.parseColor(color);
                titleDateTv.setTextColor(c);
                yearPickview.setLineColor(c);
                monthPickview.setLineColor(c);
                confirmTv.setTextColor(c);
            }
        } catch (Exception ignored) {
        }
    }
}
