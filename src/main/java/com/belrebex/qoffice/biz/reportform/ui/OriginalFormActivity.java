/*
 * Shows a report's raw table as a grid with frozen headers: a header row across the top, a header
 * column down the left, and a scrollable data area. The table arrives through the static tableData
 * field, which the launching screen must set before calling start; onDestroy clears it. onCreate
 * pairs each header scroller with the content scroller on the same axis so they move together,
 * then fillTable transposes the rows and builds the cell views. Cell heights are measured at a
 * minimum column width so that each header and its data line stay level.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.widget.observablescrollview.ObservableHorizontalScrollView;
import com.belrebex.core.widget.observablescrollview.ObservableScrollView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据详情页面
 */
public class OriginalFormActivity extends SwipeBackActivity {

    /**
     * Converted from 80dp to pixels once, when the class loads; it is the width used to measure
     * how tall wrapped cell text becomes.
     */
    private static final int minColumnWidth = DensityUtils.dipToPx(80);
    /**
     * Static hand-off slot for the table to show; row 0 holds the anchor followed by the column
     * titles, and each later row starts with its own title.
     */
    public static List<List<String>> tableData;

    /**
     * Only the title travels in the Intent; the table itself must already be in tableData.
     */
    public static void start(Context activity,String formTitle) {
        Intent intent = new Intent(activity, OriginalFormActivity.class);
        intent.putExtra("title",formTitle);
        activity.startActivity(intent);
    }

    @BindView(R.id.ohs_content)
    ObservableHorizontalScrollView mOhsContent;
    @BindView(R.id.osv_content)
    ObservableScrollView mOsvContent;
    @BindView(R.id.ohs_head)
    ObservableHorizontalScrollView mOhsHead;
    @BindView(R.id.osv_column)
    ObservableScrollView mOsvColumn;
    @BindView(R.id.tv_anchor)
    TextView mTvAnchor;
    @BindView(R.id.ll_data_container)
    LinearLayout mDataContainer;
    @BindView(R.id.tv_form_title)
    TextView mTvFormTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        mTvFormTitle.setText(getIntent().getStringExtra("title"));
        // The vertical scroll of the content drives the left header column and vice versa, so rows
        // stay level with their titles.
        mOsvContent.setScrollChangedListener(position -> mOsvColumn.scrollToPosition(position)
        );

        mOsvColumn.setScrollChangedListener(position -> mOsvContent.scrollToPosition(position));

        // The same two-way link on the horizontal axis keeps the top header aligned with the data
        // columns.
        mOhsContent.setScrollChangedListener(position -> mOhsHead.scrollToPosition(position));

        mOhsHead.setScrollChangedListener(position -> mOhsContent.scrollToPosition(position));
        fillTable();
    }

    /**
     * Transposes tableData: each source row becomes a column and each source column becomes a row.
     * For example, [[A,X,Y],[r1,1,2],[r2,3,4]] gives anchor A, top header r1 r2, left header X Y,
     * and data rows X: 1 3 and Y: 2 4. A null or empty table, or an empty row 0, leaves the grid
     * unfilled.
     */
    private void fillTable() {
        if (CollectionUtils.isEmpty(tableData)){
            return;
        }
        List<String> dimensionY = tableData.get(0);
        if (CollectionUtils.isEmpty(dimensionY)){
            return;
        }
        String anchorStr = dimensionY.get(0);
        mTvAnchor.setText(anchorStr);
        List<String> rowHead = new ArrayList<>();
        // The left header takes the titles from row 0 after the anchor, so its size equals the
        // number of data lists built below.
        List<String> columnHead = dimensionY.subList(1,dimensionY.size());
        List<List<String>> tableDatas = new ArrayList<>();
        int row = 0;
        // Row 0 creates one empty list per data column, and each later row appends its cell at
        // index column - 1. Later rows are therefore expected to have no more cells than row 0.
        for (List<String> rowDatas:tableData){
            int column = 0;
            for (String cellStr:rowDatas){
                if (column == 0 && row == 0){
                    // top-left cell is the anchor, already shown
                }else if (column == 0){
                    rowHead.add(cellStr);
                }else {
                    if (row == 0){
                        tableDatas.add(new ArrayList<>());
                    }else {
                        tableDatas.get(column -1).add(cellStr);
                    }
                }
                column++;
            }
            row++;
        }
        LinearLayout rowHeadLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.original_row_container,null);
        int titleHeight = 0;
        for (String rowHeadStr:
             rowHead) {
            View cell = LayoutInflater.from(this).inflate(R.layout.original_data_text,rowHeadLayout,false);
            TextView cellText =  cell.findViewById(R.id.tv_data);
            cellText.setText(rowHeadStr);
            cellText.setBackgroundColor(getResources().getColor(R.color.c_gray1));
            // The tallest top-header cell at the minimum width decides the header row's height.
            int height = DensityUtils.measureHeight(cellText,minColumnWidth);
            if (titleHeight < height){
                titleHeight = height;
            }

            rowHeadLayout.addView(cellText);
        }
        mOhsHead.addView(rowHeadLayout);
        // The anchor takes the header row's height so the top-left corner lines up with the top
        // header.
        setViewHeight(mTvAnchor,titleHeight);

        LinearLayout columnHeadLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.original_column_container,mOsvColumn,false);
        // i walks columnHead in step with tableDatas; both have one entry per column of row 0
        // after the anchor.
        int i = 0;
        for (List<String> datas:tableDatas
                ) {
            View cell = LayoutInflater.from(this).inflate(R.layout.original_data_text,columnHeadLayout,false);
            TextView cellText =  cell.findViewById(R.id.tv_data);
            cellText.setText(columnHead.get(i));
            cellText.setBackgroundColor(getResources().getColor(R.color.c_gray1));
            int titleCellHeight = DensityUtils.measureHeight(cellText,minColumnWidth);

            LinearLayout rowDataLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.original_row_container,mDataContainer,false);
            rowDataLayout = rowDataLayout.findViewById(R.id.ll_row_container);
            int rowCellHeight = 0;
            for (String data:datas
                 ) {
                View dataView = LayoutInflater.from(this).inflate(R.layout.original_data_text,rowDataLayout,false);
                TextView tvData = dataView.findViewById(R.id.tv_data);
                tvData.setText(data);
                // rowCellHeight ends as the tallest data cell in this displayed row.
                int height = DensityUtils.measureHeight(tvData,minColumnWidth);
                if (rowCellHeight < height){
                    rowCellHeight = height;
                }
                rowDataLayout.addView(tvData);
            }

            // Levels a row with its left-header cell by raising the shorter side. For example, a
            // title 40px tall and data 60px tall makes the title 60px; with data 30px the row is
            // set to 40px. Equal heights change nothing.
            if (rowCellHeight > titleCellHeight){
                setViewHeight(cellText,rowCellHeight);
            }else if (rowCellHeight < titleCellHeight){
                setViewHeight(rowDataLayout,titleCellHeight);
            }
            mDataContainer.addView(rowDataLayout);
            columnHeadLayout.addView(cellText);
            i++;
        }

        mOsvColumn.addView(columnHeadLayout);
    }

    /**
     * Changes only the height in the view's existing layout params, so the view must already have
     * params, as the inflated cells and row do.
     */
    private void setViewHeight(View view,int height){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared table so it is not kept after the screen closes.
        tableData = null;
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_original_form;
    }
}
