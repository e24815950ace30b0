/*
 * Shows a scrolling single-choice picker over a copy of the given string list and reports the
 * chosen string to a PickerConfirmListener on confirm. initViews, run from onCreate, builds the
 * views, hands the list to PickerView and records each value the picker reports in selectedValue.
 * Cancel and background taps only dismiss. setTitle must be called before the first show, while
 * setSelected and setThemeColor need the views and so take effect only after onCreate.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.core.widget.timepicker.PickerView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends Dialog implements View.OnClickListener {

    protected TextView cancelButton;
    protected TextView confirmButton;
    protected View backgroundView;
    protected TextView titleView;
    private String title;
    /**
     * Copy of the constructor's list; a null or empty list leaves it empty.
     */
    private List<String> items = new ArrayList<>();
    private PickerConfirmListener listener;
    /**
     * Last value reported by the picker's onSelect; null until the picker reports one.
     */
    private String selectedValue;
    private PickerView pickerView;

    public PickerDialog(Context context, List<String> data, PickerConfirmListener listener) {
        super(context, R.style.share_dialog);
        this.listener = listener;
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    /**
     * Ignored before onCreate, while pickerView is still null.
     */
    public void setSelected(String selected) {
        if (pickerView != null) {
            pickerView.setSelected(selected);
        }
    }


    protected void initViews() {
        setContentView(com.belrebex.base.R.layout.picker);
        backgroundView = findViewById(R.id.dialog_bg);
        backgroundView.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.dialog_title);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        pickerView = (PickerView) findViewById(R.id.picker_view);
        // Registered before setDataAndSelect, so any selection the picker reports while taking the
        // data is recorded too.
        pickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(PickerView view, int pos, String value) {
                selectedValue = value;
            }
        });

        pickerView.setDataAndSelect(items);
    }

    /**
     * Applies a colour string accepted by Color.parseColor, such as "#FF3366", to the title, the
     * picker lines and the confirm text. Any exception, whether an unparseable string or views
     * that don't exist yet before onCreate, is caught, and no colour is applied.
     */
    public void setThemeColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                int intColor = Color.parseColor(color);
                titleView.setTextColor(intColor);
                pickerView.setLineColor(intColor);
                confirmButton.setTextColor(intColor);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_bg:
                dismiss();
                break;
            // Confirm always dismisses; the listener is called only once the picker has reported a
            // non-empty value.
            case R.id.dialog_confirm:
                dismiss();
                if (listener != null && !TextUtils.isEmpty(selectedValue)) {
                    listener.onConfirm(selectedValue);
                }
                break;
            default:
                break;
        }
    }


    public interface PickerConfirmListener {
        void onConfirm(String value);
    }
}
