/*
 * Binds visit summaries to list rows, showing each one's name, status text and colour, and
 * formatted start and end times. It also switches a caller-supplied empty view each time the list
 * asks for its item count, so the empty view follows the list contents with no separate
 * bookkeeping.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.qoffice.biz.visitor.VisitTypeHelper;
import com.belrebex.uban.R;

import java.util.List;

public class RecordAdapter extends CommonAdapter<VisitShortDetail> {

    private Context context;
    private View emptyView;

    public RecordAdapter(Context context, List<VisitShortDetail> datas, View emptyView) {
        super(context, R.layout.visitor_record_item, datas);
        this.context = context;
        this.emptyView = emptyView;
    }

    @Override
    public int getItemCount() {
        // Every count query also sets the empty view's visibility, so emptyView must be non-null
        // for the adapter's whole life.
        int count = super.getItemCount();
        // The empty view is only shown while there are no records
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        return count;
    }

    @Override
    protected void convert(ViewHolder holder, VisitShortDetail visitDetail) {
        bindRecord(holder, visitDetail);
    }

    protected void bindRecord(ViewHolder holder, VisitShortDetail visitDetail) {
        TextView tvName = (TextView) holder.getView(com.belrebex.base.R.id.tv_name);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
        TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);

        tvName.setText(visitDetail.getName());
        // Both the text and the colour come from the same visit type, so changing a record's visit
        // type and rebinding its row updates both together.
        tvStatus.setText(VisitTypeHelper.getStatusText(context, visitDetail.getVisitType()));
        tvStatus.setTextColor(VisitTypeHelper.getStatusColor(context, visitDetail.getVisitType()));
        tvStartTime.setText(DateUtils.formatDateTime(visitDetail.getStartTime()));
        tvEndTime.setText(DateUtils.formatDateTime(visitDetail.getEndTime()));
    }
}
