/*
 * Shows a single-column string picker with a title, confirm and cancel actions, and hands the
 * chosen string to a listener. The item list is copied into the view's own list and handed to the
 * PickerView during initView. The PickerView reports selections back through onSelect, which only
 * records the latest string. Confirm passes that recorded string to the listener, while cancel
 * only hides the view. ButterKnife.bind wires the layout views and click handlers, so the bound
 * fields can be used only after initView has run.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class StringPicker extends FrameLayout implements PickerView.OnSelectListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.picker_view)
    PickerView pickerView;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    private Context context;

    /**
     * The view's own copy of the caller's strings. Null or empty input leaves it empty, and the
     * AttributeSet constructors never fill it.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Set only in onSelect, so it stays null until the PickerView reports a selection, and confirm
     * passes it on as it stands.
     */
    private String selected;

    private SingleConfirmListener confirmListener;

    public StringPicker(Context context, List<String> items) {
        super(context);
        this.context = context;
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        initView();
    }

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StringPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation must come before bind, because the bound ids exist only once the layout has
        // been added to this view.
        inflate(context, R.layout.string_picker, this);
        ButterKnife.bind(this);
        pickerView.setOnSelectListener(this);
        pickerView.setDataAndSelect(items);
    }

    @Override
    public void onSelect(PickerView view, int position, String content) {
        selected = content;
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm(selected);
        }
    }

    @OnClick(R.id.cancel_tv)
    public void cancel() {
        // Hides the picker without calling the confirm listener, so the caller gets no result when
        // the user cancels.
        setVisibility(GONE);
    }

    public void setConfirmListener(SingleConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setData(List<String> data) {
        items.clear();
        if (!CollectionUtils.isEmpty(data)) {
            items.addAll(data);
        }
        pickerView.setDataAndSelect(items);
    }

    public void setMainColor(int color){
        titleTv.setTextColor(color);
        pickerView.setLineColor(color);
        confirmTv.setTextColor(color);
    }

    public void setSelectedTextSize(float textSize){
        pickerView.setSelectedTextSizeFactor(textSize);
    }

    public void setUnselectedTextSize(float textSize){
        pickerView.setUnSelectedTextSizeFactor(textSize);
    }

    public void chooseItem(String item){
        pickerView.setSelected(item);
    }

    interface SingleConfirmListener {
        void onConfirm(String result);
    }
}
