/*
 * Renders report charts as items of a list that also carries comments. CommentBaseAdapter receives
 * both the comments and the ChartValue items, and this subclass only creates and binds the chart
 * rows. Each DetailHolder shows the chart title and passes the form data to the chart. It then
 * adds one text label for each ChartName the chart reports back through its listener, placing each
 * label inside the row's container at the name's top offset.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.qoffice.biz.comment.CommentListener;
import com.belrebex.qoffice.biz.comment.adapter.CommentBaseAdapter;
import com.belrebex.qoffice.biz.reportform.model.ChartName;
import com.belrebex.qoffice.biz.reportform.model.ChartValue;
import com.belrebex.qoffice.biz.reportform.widget.ReportChart;
import com.belrebex.uban.R;

import java.util.List;

public class ReportDetailAdapter extends CommentBaseAdapter<ChartValue> {

    public ReportDetailAdapter(List<CommentInfo> commentInfoList, List<ChartValue> chartValues, Context context, CommentListener listener) {
        super(commentInfoList, chartValues, context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new DetailHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_chart_list, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only DetailHolder instances are bound here; a holder of any other type passes through
        // unchanged.
        if (holder instanceof DetailHolder) {
            ChartValue chartValue = getItem(position);
            ((DetailHolder) holder).bind(chartValue);
        }
    }

    class DetailHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.base.R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.rc_chart)
        ReportChart mRcChart;

        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;

        public DetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ChartValue chartValue) {

            // A null value returns before any view is touched, so the row keeps whatever the last
            // bind put into it.
            if (chartValue == null) {
                return;
            }
            String title = chartValue.getTitle();
            mTvTitle.setText(title);

            mRcChart.setFormData(chartValue.getFormData());

            // keep the layout's own first three children, drop labels added by an earlier bind
            if (mRlContainer.getChildCount() > 3) {
                // With 5 children this removes 2 views starting at index 3, which leaves indices 0
                // to 2.
                mRlContainer.removeViews(3, mRlContainer.getChildCount() - 3);
            }

            // The title is handed over along with the listener. The callback adds labels only when
            // the title it receives equals the title captured by this bind. A callback with an
            // empty name list, or with any other title, adds nothing.
            mRcChart.setChartListener((chartNameList, chartTitle) -> {

                if (!CollectionUtils.isEmpty(chartNameList)) {

                    if (title != null && title.equals(chartTitle)) {
                        for (ChartName chartName : chartNameList) {
                            TextView tv = new TextView(getContext());
                            tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            tv.setText(chartName.getName());
                            tv.setTextSize(12);
                            tv.setTextColor(getContext().getResources().getColor(R.color.c_gray4));
                            tv.setMaxLines(2);
                            // shrink the label when it does not fit on one line
                            StaticLayout staticLayout = new StaticLayout(chartName.getName(), tv.getPaint(), DensityUtils.dp2px(44), Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
                            // The measuring width matches the 44dp label width, and the paint
                            // already carries the 12sp size. So a name that needs a second line at
                            // 12sp is drawn at 9sp instead.
                            if (staticLayout.getLineCount() > 1) {
                                tv.setTextSize(9);
                            }
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(24));
                            // getTop is truncated to an int before the fixed dp2px(50) offset is
                            // added, so a top of 30.7 contributes 30. Every label sits dp2px(20)
                            // from the left edge.
                            layoutParams.topMargin = (int) chartName.getTop() + DensityUtils.dp2px(50);
                            layoutParams.leftMargin = DensityUtils.dp2px(20);
                            mRlContainer.addView(tv, layoutParams);
                        }
                    }
                }
            }, title);



        }
    }


}
