/*
 * Row of five file-type labels in which one label at a time is highlighted. A tap turns all five
 * gray, colours the tapped one dark and reports a fixed integer code for it to the listener set
 * with setAction. The first label starts highlighted, but no callback fires for that starting
 * state.
 */
package com.belrebex.qoffice.biz.clouddiskv2.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;

public class FilterTabLayout extends LinearLayout {
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.doc_tv)
    TextView docTv;
    @BindView(R.id.xls_tv)
    TextView xlsTv;
    @BindView(R.id.ppt_tv)
    TextView pptTv;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;

    /**
     * Kept for the colour lookups done on each tap.
     */
    private Context context;

    /**
     * Called on every tap without a check, so setAction must be called before the user can tap a
     * label.
     */
    private OnFilterActionListener actionListener;
    public interface OnFilterActionListener{
        void onFilterSelected(int clickId);
    }

    public FilterTabLayout(Context context) {
        this(context, null);
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.fillter_tab_layout, this));
        // Marks the first label as selected on screen only; the listener is not told.
        allTv.setTextColor(ContextCompat.getColor(this.context, R.color.c_dark));
    }

    @OnClick({R.id.all_tv, R.id.doc_tv, R.id.xls_tv, R.id.ppt_tv, R.id.pdf_tv})
    public void onViewClicked(View view) {
        // Resetting first keeps exactly one label dark: the one set in the switch below.
        resetTabColors();
        int color = ContextCompat.getColor(context, R.color.c_dark);
        // Codes reported: all 1, doc 11, xls 12, ppt 13, pdf 14. For example, a tap on the xls
        // label calls onFilterSelected(12).
        switch (view.getId()) {
            case R.id.all_tv:
                allTv.setTextColor(color);
                actionListener.onFilterSelected(1);
                break;
            case R.id.doc_tv:
                docTv.setTextColor(color);
                actionListener.onFilterSelected(11);
                break;
            case R.id.xls_tv:
                xlsTv.setTextColor(color);
                actionListener.onFilterSelected(12);
                break;
            case R.id.ppt_tv:
                pptTv.setTextColor(color);
                actionListener.onFilterSelected(13);
                break;
            case R.id.pdf_tv:
                pdfTv.setTextColor(color);
                actionListener.onFilterSelected(14);
                break;
        }
    }

    private void resetTabColors() {
        int color = ContextCompat.getColor(context, R.color.c_gray4);
        allTv.setTextColor(color);
        docTv.setTextColor(color);
        xlsTv.setTextColor(color);
        pptTv.setTextColor(color);
        pdfTv.setTextColor(color);
    }


    /**
     * Replaces any earlier listener; only the latest one receives taps.
     */
    public void setAction(OnFilterActionListener onFilterSelected) {
        this.actionListener = onFilterSelected;
    }
}
