/*
 * Shows three string columns with a title, confirm and cancel, and reports the three current
 * choices to a listener. In mode 1 each column gets its own list and initial choice, and the
 * columns do not affect each other. In mode 2 only the first column is filled from the top-level
 * CascadeVo entries at start. Each selection reported by column 1 looks up that entry's children
 * to fill column 2. Each selection in column 2 then looks up grandchildren in the cached subData
 * to fill column 3. The three selected fields, changed only by the constructors and onSelect, are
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

public class StringThreePicker extends FrameLayout implements PickerView.OnSelectListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.picker1_view)
    PickerView picker1View;
    @BindView(R.id.picker2_view)
    PickerView picker2View;
    @BindView(R.id.picker3_view)
    PickerView picker3View;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    private Context context;

    private List<String> items1 = new ArrayList<>();
    private List<String> items2 = new ArrayList<>();
    private List<String> items3 = new ArrayList<>();
    // 此用于多级展示
    private List<CascadeVo> cascadeData = new ArrayList<>();
    /**
     * 1 means three independent lists and 2 means cascading data. The AttributeSet constructors
     * keep 1 with empty lists.
     */
    private int mode = 1; //默认模式一

    private String selected1;
    private String selected2;
    private String selected3;

    // 此变量用于多级展示 缓存下级数据的变量
    private List<CascadeVo> subData;

    private ThreeConfirmListener confirmListener;

    public StringThreePicker(Context context, List<String> data1, List<String> data2, List<String> data3,
                             String selected1, String selected2, String selected3) {
        super(context);
        this.context = context;
        mode = 1;
        items1.clear();
        items2.clear();
        items3.clear();
        if (!CollectionUtils.isEmpty(data1)) {
            items1.addAll(data1);
        }
        if (!CollectionUtils.isEmpty(data2)) {
            items2.addAll(data2);
        }
        if (!CollectionUtils.isEmpty(data3)) {
            items3.addAll(data3);
        }
        // Mode 1 passes these values to the columns as their initial selections. Confirm reports
        // them until a column reports its own selection.
        this.selected1 = selected1;
        this.selected2 = selected2;
        this.selected3 = selected3;
        initView();
    }

    /**
     * Mode 2 takes a tree of CascadeVo, and the three strings are passed as the initial text
     * choices for the levels.
     */
    public StringThreePicker(Context context, List<CascadeVo> data, String selected1, String selected2, String selected3) {
        super(context);
        this.context = context;
        mode = 2;
        cascadeData.clear();
        if (!CollectionUtils.isEmpty(data)) {
            cascadeData.addAll(data);
        }
        this.selected1 = selected1;
        this.selected2 = selected2;
        this.selected3 = selected3;
        initView();
    }

    public StringThreePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StringThreePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.string_three_picker, this);
        ButterKnife.bind(this);
        picker1View.setOnSelectListener(this);
        picker2View.setOnSelectListener(this);
        picker3View.setOnSelectListener(this);
        if (mode == 1) {
            picker1View.setDataWithSelected(items1, selected1);
            picker2View.setDataWithSelected(items2, selected2);
            picker3View.setDataWithSelected(items3, selected3);
        } else {
            // Only column 1 is filled here. Columns 2 and 3 get data only when onSelect runs for
            // column 1 and then for column 2.
            picker1View.setDataWithSelected(CascadeVo.transformCascadeText(cascadeData),selected1);
        }
    }

    @Override
    public void onSelect(PickerView view, int position, String content) {
        // The columns are told apart by view id, so all three share this one listener.
        if (view.getId() == R.id.picker1_view) {
            selected1 = content;
            if (mode == 2) {
                CascadeVo cascadeVo = CascadeVo.getCascadeVo(cascadeData, selected1);
                // When no entry matches, an empty list stands in for the children, so the empty
                // branch below runs.
                subData = cascadeVo != null ? cascadeVo.getSubdata() : new ArrayList<>();
                List<String> data = CascadeVo.transformCascadeText(subData);
                String cur = selected2;
                // Keeps the previous second-level choice if it still exists, otherwise falls back
                // to the first item. Example: children ["A","B"] with selected2 "C" give "A". With
                // empty children, the lower selections and column 3 are cleared.
                if (CollectionUtils.isEmpty(data)) {
                    selected2 = null;
                    selected3 = null;
                    cur = null;
                    picker3View.setDataWithSelected(new ArrayList<>(), null);
                } else if (!data.contains(cur)) {
                    cur = data.get(0);
                }
                // selected2 is not assigned cur here. It changes only when column 2 reports its
                // own selection.
                picker2View.setDataWithSelected(data, cur);
            }
        } else if (view.getId() == R.id.picker2_view) {
            selected2 = content;
            if (mode == 2) {
                // Searches subData, the children cached by the last column-1 selection, so this
                // lookup depends on column 1 having reported first.
                CascadeVo cascadeVo = CascadeVo.getCascadeVo(subData, selected2);
                List<String> data = CascadeVo.transformCascadeText(cascadeVo != null ? cascadeVo.getSubdata() : new ArrayList<>());
                String cur = selected3;
                // An empty grandchild list clears selected3, and column 3 gets an empty list.
                // Otherwise the previous third choice is kept if present, or else the first item
                // is used. For example, grandchildren ["x","y"] with selected3 "z" give "x".
                if (CollectionUtils.isEmpty(data)) {
                    selected3 = null;
                } else if (!data.contains(cur)) {
                    cur = data.get(0);
                }
                picker3View.setDataWithSelected(data, cur);
            }
        } else if (view.getId() == R.id.picker3_view) {
            selected3 = content;
        }
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        // Passes the three fields as they stand, so any of them may be null, for example a level
        // with no children in mode 2.
        if (confirmListener != null) {
            confirmListener.onConfirm(selected1, selected2, selected3);
        }
    }

    @OnClick(R.id.cancel_tv)
    public void cancel() {
        // Hides the picker only. The confirm listener is not called.
        setVisibility(GONE);
    }

    public void setConfirmListener(ThreeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMainColor(int color){
        titleTv.setTextColor(color);
        picker1View.setLineColor(color);
        picker2View.setLineColor(color);
        picker3View.setLineColor(color);
        confirmTv.setTextColor(color);
    }

    interface ThreeConfirmListener {
        void onConfirm(String str1, String str2, String str3);
    }
}
