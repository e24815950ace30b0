/*
 * Modal dialog wrapping a StringTwoPicker for choosing a pair of strings, either from two
 * independent lists or from a CascadeVo tree. Constructors only store inputs and the mode flag.
 * onCreate, which Dialog runs on the first show, builds the picker and wires confirm and cancel.
 * Confirmation passes the chosen pair to the OnTwoSelectedListener. updateTitle and applyMainColor
 * need the built picker and throw if called before show.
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
import com.belrebex.core.widget.timepicker.model.CascadeVo;

import java.util.List;

/**
 * 两项选择器弹出框
 */
public class TwoPickerDialog extends Dialog {

    private OnTwoSelectedListener listener;
    private int pickerType = 1;             // 1：两层独立，2：级联 默认是1
    private List<String> firstData;         // 第一层数据
    private List<String> secondData;        // 第二层数据
    private List<CascadeVo> cascadeData;    // 级联数据
    private String firstSelected;
    private String secondSelected;
    private StringTwoPicker picker;

    /**
     * 构造两层独立类型的选择器
     */
    public TwoPickerDialog(Context context, List<String> firstData, List<String> secondData, String firstSelected, String secondSelected, OnTwoSelectedListener confirmListener) {
        super(context, R.style.share_dialog);
        this.listener = confirmListener;
        this.pickerType = 1;
        this.firstData = firstData;
        this.secondData = secondData;
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;
    }

    /**
     * 构造两层级联类型的选择器
     */
    public TwoPickerDialog(Context context, List<CascadeVo> data, String firstSelected, String secondSelected, OnTwoSelectedListener confirmListener) {
        super(context, R.style.share_dialog);
        this.listener = confirmListener;
        this.pickerType = 2;
        this.cascadeData = data;
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The mode flag picks the StringTwoPicker constructor; the list fields of the other mode
        // stay null.
        picker = pickerType == 1 ? new StringTwoPicker(getContext(), firstData, secondData, firstSelected, secondSelected)
                : new StringTwoPicker(getContext(), cascadeData, firstSelected, secondSelected);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        // The lambda parameters shadow the fields, so this. is needed; the fields keep the last
        // confirmed pair.
        picker.setConfirmListener((firstSelected, secondSelected) -> {
            // Closes before notifying; with a null listener, confirm just closes the dialog.
            dismiss();
            this.firstSelected = firstSelected;
            this.secondSelected = secondSelected;
            if (listener != null) {
                listener.onSelected(firstSelected, secondSelected);
            }
        });
        // cancel_tv closes the dialog without calling the listener.
        picker.findViewById(R.id.cancel_tv).setOnClickListener(view -> dismiss());
    }

    /**
     * 更新标题
     *
     * @param title 标题
     */
    public void updateTitle(String title) {
        // picker is set only once onCreate has run, which happens on the first show.
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.setTitle(title);
    }

    /**
     * 设置主题色
     *
     * @param color HEX颜色
     */
    public void applyMainColor(String color) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        // Empty colors are skipped, and strings Color.parseColor rejects are swallowed, leaving
        // the picker's color as it was.
        try {
            if (!TextUtils.isEmpty(color)) {
                int c = Color.parseColor(color);
                picker.setMainColor(c);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so picker is non-null below; visibility is
        // restored on every show.
        super.show();
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the confirmed strings, first layer then second.
     */
    public interface OnTwoSelectedListener {
        void onSelected(String firstSelected, String secondSelected);
    }
}
