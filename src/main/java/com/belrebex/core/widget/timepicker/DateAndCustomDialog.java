/*
 * Shows a DateAndCustomPicker, built from a start calendar, a list of custom items and a label, as
 * the whole dialog content. It passes the confirmed millis and chosen item on to a
 * DateSelectedListener. A null calendar falls back to the current time when onCreate builds the
 * picker. setMainColor needs that picker and throws before it exists. Confirming dismisses the
 * dialog, writes the millis into the calendar and then calls the listener.
 */
package com.belrebex.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belrebex.base.R;

import java.util.Calendar;
import java.util.List;

public class DateAndCustomDialog extends Dialog implements DateAndCustomPicker.OnConfirmListener {
    private Calendar calendar;
    private List<String> customItems;
    private String customLabel;
    private DateSelectedListener listener;

    private DateAndCustomPicker picker;

    public DateAndCustomDialog(Context cxt, Calendar calendar, List<String> items, String label, DateSelectedListener listener) {
        super(cxt, R.style.share_dialog);
        this.listener = listener;
        // The caller's Calendar object is kept by reference, so onConfirm later changes that same
        // object in place.
        this.calendar = calendar;
        customItems = items;
        customLabel = label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        setupPicker();
    }

    private void setupPicker() {
        picker = new DateAndCustomPicker(getContext(), calendar, customItems, customLabel);
        picker.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        setContentView(picker);
        picker.setPickerListener(this);
        // Cancel only dismisses; the listener is not called.
        picker.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onConfirm(long timeText, String selectedItem) {
        dismiss();
        // Stores the confirmed time after dismissing and before the listener runs.
        calendar.setTimeInMillis(timeText);
        if (listener != null) {
            listener.onTimeSelected(timeText, selectedItem);
        }
    }

    @Override
    public void show() {
        super.show();
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws until onCreate has built the picker; an empty value, or one Color.parseColor rejects,
     * is ignored and leaves the colors unchanged.
     */
    public void setMainColor(String mainColor) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        if (TextUtils.isEmpty(mainColor)) {
            return;
        }
        try {
            int color = Color.parseColor(mainColor);
            picker.setMainColor(color);
        } catch (Exception e) {
            return;
        }
    }

    public interface DateSelectedListener {
        void onTimeSelected(long time, String value);
    }
}
