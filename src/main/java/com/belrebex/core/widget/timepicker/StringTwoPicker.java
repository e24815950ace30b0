/*
 * Shows two string columns with a title, confirm and cancel, and reports both choices to a
 * listener. In mode 1 each column has its own list and initial choice. In mode 2 column 1 lists
 * the top-level CascadeVo entries, and each selection it reports refills column 2 with that
 * entry's children. The two selected fields, changed only by the constructors and onSelect, are
 * what confirm reports.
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
import com.belrebex.core.widget.timepicker.model.CascadeVo;

import java.util.ArrayList;
import java.util.List;

public class StringTwoPicker extends FrameLayout implements PickerView.OnSelectListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.picker1_view)
    PickerView picker1View;
    @BindView(R.id.picker2_view)
    PickerView picker2View;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    private Context context;

    private List<String> items1 = new ArrayList<>();
    private List<String> items2 = new ArrayList<>();
    private List<CascadeVo> cascadeData = new ArrayList<>();
    /**
     * 1 means independent lists and 2 means cascading data. The AttributeSet constructors stay in
     * mode 1 with empty lists.
     */
    private int mode = 1; //默认模式一

    private String selected1;
    private String selected2;

    private TwoConfirmListener confirmListener;

    public StringTwoPicker(Context context, List<String> data1, List<String> data2,
                           String selected1, String selected2) {
        super(context);
        this.context = context;
        mode = 1;
        items1.clear();
        items2.clear();
        if (!CollectionUtils.isEmpty(data1)) {
            items1.addAll(data1);
        }
        if (!CollectionUtils.isEmpty(data2)) {
            items2.addAll(data2);
        }
        this.selected1 = selected1;
        this.selected2 = selected2;
        initView();
    }

    public StringTwoPicker(Context context, List<CascadeVo> data, String selected1, String selected2) {
        super(context);
        this.context = context;
        mode = 2;
        cascadeData.clear();
        if (!CollectionUtils.isEmpty(data)) {
            cascadeData.addAll(data);
        }
        this.selected1 = selected1;
        this.selected2 = selected2;
        initView();
    }

    public StringTwoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StringTwoPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.string_two_picker, this);
        ButterKnife.bind(this);
        picker1View.setOnSelectListener(this);
        picker2View.setOnSelectListener(this);
        if (mode == 1) {
            picker1View.setDataWithSelected(items1, selected1);
            picker2View.setDataWithSelected(items2, selected2);
        } else {
            // Column 2 stays empty until column 1 reports a selection through onSelect.
            picker1View.setDataWithSelected(CascadeVo.transformCascadeText(cascadeData), selected1);
        }
    }

    @Override
    public void onSelect(PickerView view, int position, String content) {
        if (view.getId() == R.id.picker1_view) {
            selected1 = content;
            if (mode == 2) {
                CascadeVo cascadeVo = CascadeVo.getCascadeVo(cascadeData, selected1);
                // An entry that cannot be found is treated as having no children, which gives
                // column 2 an empty list.
                List<String> data = CascadeVo.transformCascadeText(cascadeVo != null ? cascadeVo.getSubdata() : new ArrayList<>());
                String cur = selected2;
                // Keeps the previous second choice if it is still present, or else uses the first
                // child. For example, children ["X","Y"] stay on "Y" when selected2 is "Y", and
                // show "X" when selected2 is "Z". With no children, selected2 is left as it was
                // and column 2 gets an empty list.
                if (!CollectionUtils.isEmpty(data) && !data.contains(cur)) {
                    cur = data.get(0);
                }
                picker2View.setDataWithSelected(data,cur);
            }
        } else if (view.getId() == R.id.picker2_view) {
            // The only place selected2 follows column 2. Refilling column 2 in the branch above
            // does not set it.
            selected2 = content;
        }
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (confirmListener != null) {
            // Both values are passed as stored, and either may be null.
            confirmListener.onConfirm(selected1, selected2);
        }
    }

    @OnClick(R.id.cancel_tv)
    public void cancel() {
        // Hides the picker only. The confirm listener is not called.
        setVisibility(GONE);
    }

    public void setConfirmListener(TwoConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMainColor(int color){
        titleTv.setTextColor(color);
        picker1View.setLineColor(color);
        picker2View.setLineColor(color);
        confirmTv.setTextColor(color);
    }

    interface TwoConfirmListener {
        void onConfirm(String item1, String item2);
    }
}
