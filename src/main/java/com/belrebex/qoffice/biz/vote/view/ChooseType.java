/*
 * Hosts a PickerView of choice-type labels inside an inflated layout with confirm, cancel and
 * title views. One of the setData overloads fills the picker, and onSelect records the label the
 * picker reports in selectedType. Confirm hides the view and passes that label to the
 * TypeSelectListener set with setPickerListener, or the single-choice label when none was
 * recorded. Cancel only hides the view.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.widget.timepicker.PickerView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseType extends RelativeLayout implements PickerView.OnSelectListener {
    @BindView(com.belrebex.base.R.id.pvType)
    PickerView pvType;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.dialog_title)
    TextView dialog_title;

    private Context context;
    private String selectedType;
    private TypeSelectListener pickerListener;

    public void setPickerListener(TypeSelectListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public ChooseType(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChooseType(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflating into this must come before ButterKnife.bind, because binding looks up pvType,
     * btnConfirm and dialog_title among the inflated children. The select listener can only be
     * attached once pvType is bound.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(com.belrebex.base.R.layout.choose_type_picker, this);
        ButterKnife.bind(this);
        pvType.setOnSelectListener(this);
    }

    /**
     * Builds maxSize labels. Index 0 gets the single-choice string, the last index gets
     * vote_multiple_choice2, and each index between gets vote_multiple_choice formatted with i +
     * 1. For maxSize 4 that gives single, format(2), format(3), multiple_choice2. For maxSize 1
     * the first branch wins and only the single-choice label is added; 0 or less gives an empty
     * list.
     */
    public void setData(int maxSize) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < maxSize; i++) {
            String content;
            if (i == 0) {
                content = context.getString(com.belrebex.base.R.string.vote_single_choice);
            } else if (i == maxSize - 1) {
                content = context.getString(com.belrebex.base.R.string.vote_multiple_choice2);
            } else {
                content = context.getString(com.belrebex.base.R.string.vote_multiple_choice, i + 1);
            }
            list.add(content);
        }
        pvType.setDataAndSelect(list);
    }

    public void setData(List<String> datas) {
        ArrayList<String> list = new ArrayList<>(datas);
        pvType.setDataAndSelect(list);
    }

    public void setData(String[] datas) {
        ArrayList<String> lists = new ArrayList<>();
        for (String temp : datas) {
            lists.add(temp);
        }
        pvType.setDataAndSelect(lists);
    }

    public void setTitle(String str) {
        dialog_title.setText(str);
    }

    public void setSelected(String selected) {
        pvType.setSelected(selected);
    }

    public void setSelected(int selected) {
        pvType.setSelected(selected);
    }

    @OnClick(R.id.btnCancel)
    void cancel() {
        setVisibility(GONE);
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        setVisibility(GONE);
        if (pickerListener != null) {
            // selectedType stays empty until an onSelect arrives, so the single-choice label is
            // the default. The value is kept for later confirms.
            if (TextUtils.isEmpty(selectedType)) {
                selectedType = context.getString(com.belrebex.base.R.string.vote_single_choice);
            }
            pickerListener.onTypeSelected(selectedType);
        }
    }

    /**
     * The empty handler still makes R.id.layout clickable, so taps on it are consumed without
     * hiding the picker.
     */
    @OnClick(R.id.layout)
    void dismiss() {
    }

    @Override
    public void onSelect(PickerView pickerView, int position, String item) {
        switch (pickerView.getId()) {
            case com.belrebex.base.R.id.pvType:
                selectedType = item;
                break;
        }
    }
}
