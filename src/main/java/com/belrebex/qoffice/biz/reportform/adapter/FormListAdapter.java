/*
 * Shows report entries in a RecyclerView, one row per ReportDataVo with its title and report date,
 * and opens that report's detail screen when a row is tapped. Rows are inflated into FormHolder,
 * whose fields ButterKnife fills. FormHolder.bind uses the adapter's context to start the detail
 * screen. addReports appends more entries and redraws the list.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.biz.reportform.model.ReportDataVo;
import com.belrebex.qoffice.biz.reportform.ui.ReportDetailActivity;
import com.belrebex.uban.R;

import java.util.List;

public class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.FormHolder> {

    /**
     * Holds the list passed to the constructor rather than a copy, so addReports grows the
     * caller's list. A null list is shown as zero rows.
     */
    private List<ReportDataVo> reports;

    private Context context;

    public FormListAdapter(List<ReportDataVo> reports, Context context) {
        this.reports = reports;
        this.context = context;
    }

    @Override
    public FormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormHolder(LayoutInflater.from(context).inflate(R.layout.item_form_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FormHolder  holder, int position) {
        holder.bind(reports.get(position));
    }

    @Override
    public int getItemCount() {
        if (reports == null) {
            return 0;
        }
        return reports.size();
    }

    /**
     * An inner class, not a static one, so bind can use the enclosing adapter's context to start
     * the detail screen.
     */
    class FormHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.base.R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.rl_container)
        View mContainer;

        public FormHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReportDataVo vo) {

            mTvTitle.setText(vo.getTitle());
            mTvTime.setText(vo.getReportDate());

            // The listener is replaced on every bind and captures this row's vo, so a recycled row
            // opens the report it currently shows.
            mContainer.setOnClickListener(view -> ReportDetailActivity.startWithTitle(context, vo.getTitle(), vo.getReportId()));

        }

    }

    public void addReports(List<ReportDataVo> list) {
        reports.addAll(list);
        // notifyDataSetChanged redraws every row, not only the range that was appended.
        notifyDataSetChanged();
    }

}
