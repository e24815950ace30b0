/*
 * Modal dialog wrapping a StringThreePicker that lets the user pick three strings, either from
 * three independent lists or from one CascadeVo tree. Each constructor only stores its inputs and
 * a mode flag. onCreate, run by the first show, builds the matching picker and wires confirm and
 * cancel. On confirm, the three picked strings go to the OnThreeSelectedListener. updateTitle and
 * applyMainColor touch the built picker, so they must be called after show.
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
 * 三项选择器弹出框
 */
public class ThreePickerDialog extends Dialog {

    private OnThreeSelectedListener listener;
    private int pickerType = 1;             // 1：三层独立，2：级联 默认是1
    private List<String> firstData;         // 第一层数据
    private List<String> secondData;        // 第二层数据
    private List<String> thirdData;         // 第三层数据
    private List<CascadeVo> cascadeData;    // 级联三层数据
    private String firstSelected;
    private String secondSelected;
    private String thirdSelected;
    private StringThreePicker picker;

    /**
     * 构造三层独立类型的选择器
     */
    public ThreePickerDialog(Context context, List<String> firstData, List<String> secondData, List<String> thirdData, String firstSelected, String secondSelected, String thirdSelected, OnThreeSelectedListener confirmListener) {
        super(context, R.style.share_dialog);
        this.listener = confirmListener;
        this.pickerType = 1;
        this.firstData = firstData;
        this.secondData = secondData;
        this.thirdData = thirdData;
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;
        this.thirdSelected = thirdSelected;
    }

    /**
     * 构造三层级联类型的选择器
     */
    public ThreePickerDialog(Context context, List<CascadeVo> data, String firstSelected, String secondSelected, String thirdSelected, OnThreeSelectedListener confirmListener) {
        super(context, R.style.share_dialog);
        this.listener = confirmListener;
        this.pickerType = 2;
        this.cascadeData = data;
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;
        this.thirdSelected = thirdSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The mode flag set by the constructor picks which StringThreePicker constructor runs; the
        // list fields of the other mode stay null.
        picker = pickerType == 1 ? new StringThreePicker(getContext(), firstData, secondData, thirdData, firstSelected, secondSelected, thirdSelected)
                : new StringThreePicker(getContext(), cascadeData, firstSelected, secondSelected, thirdSelected);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(picker);
        // The lambda parameters shadow the fields, hence this. when saving; the fields end up
        // holding the last confirmed values.
        picker.setConfirmListener((firstSelected, secondSelected, thirdSelected) -> {
            // Closes before notifying the listener; with a null listener, confirm just closes the
            // dialog.
            dismiss();
            this.firstSelected = firstSelected;
            this.secondSelected = secondSelected;
            this.thirdSelected = thirdSelected;
            if (listener != null) {
                listener.onSelected(firstSelected, secondSelected, thirdSelected);
            }
        });
        // cancel_tv only closes the dialog; no callback is made.
        picker.findViewById(R.id.cancel_tv).setOnClickListener(view -> dismiss());
    }

    /**
     * 更新标题
     *
     * @param title 标题
     */
    public void updateTitle(String title) {
        // picker stays null until onCreate has run, which Dialog does on the first show.
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.setTitle(title);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so picker is set by the time of the null
        // check below; later calls restore visibility in case the view was hidden.
        super.show();
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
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
        // An empty color is skipped, and a string Color.parseColor rejects is swallowed, leaving
        // the current color.
        try {
            if (!TextUtils.isEmpty(color)) {
                int c = Color.parseColor(color);
                picker.setMainColor(c);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives the three confirmed strings in layer order.
     */
    public interface OnThreeSelectedListener {
        void onSelected(String firstSelected, String secondSelected, String thirdSelected);
    }
}
