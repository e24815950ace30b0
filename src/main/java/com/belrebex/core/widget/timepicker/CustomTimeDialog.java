/*
 * Hosts a CustomTimePicker as the whole content of the dialog and passes its confirm callback on
 * to an OnTimeSelectedListener. The picker is built only in onCreate, which runs on first show(),
 * so setTime, setTimeForVote and setMode do nothing before that. On confirm the dialog dismisses
 * itself, stores the chosen millis in its calendar, then notifies the listener.
 */
package com.belrebex.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belrebex.base.R;

import java.util.Calendar;

public class CustomTimeDialog extends Dialog implements CustomTimePicker.OnConfirmListener {
    /**
     * Null until onCreate fills it with the current time; onConfirm overwrites it with each
     * confirmed value.
     */
    private Calendar calendar;
    private OnTimeSelectedListener listener;

    private CustomTimePicker picker;

    public CustomTimeDialog(Context cxt, OnTimeSelectedListener listener) {
        super(cxt, R.style.share_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The constructor never sets calendar, so on first creation this branch always runs and
        // the picker opens at the current time.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        setupPicker();
    }

    private void setupPicker() {
        picker = new CustomTimePicker(getContext(), calendar);
        picker.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        setContentView(picker);
        picker.setListener(this);
        picker.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Ignored while picker is still null, so call it after show().
     */
    public void setTime(long time, int mode) {
        if (picker != null) {
            picker.setTimeAndMode(time, mode);
        }
    }

    public void setTimeForVote(String period) {
        if (picker != null) {
            picker.setPeriod(period);
        }
    }

    @Override
    public void onConfirm(long timeText, String dateText, int mode) {
        // Dismisses before notifying, so the listener runs with the dialog already closing.
        dismiss();
        calendar.setTimeInMillis(timeText);
        if (listener != null) {
            listener.onTimeSelected(timeText, dateText, mode);
        }
    }

    @Override
    public void show() {
        super.show();
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    public void setMode(int mode){
        if(picker != null){
            picker.setModeVisibility(mode);
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long time, String text, int someMode);
    }
}
