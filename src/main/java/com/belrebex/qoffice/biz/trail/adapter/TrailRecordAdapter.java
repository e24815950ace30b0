/*
 * Renders RecordListVo items in a RecyclerView as date header rows and trail record rows, on top
 * of LoadMoreAdapter, which supplies context, inflater and items. View type 0 gets the header
 * layout and every other type gets the record layout, and binding chooses what to fill by the
 * holder's class. Record rows show start and end time and address, a cross-day marker, an
 * abnormal-close marker, distance and duration. Taps are passed to the RecordClickListener set by
 * the caller, and setData swaps the whole list and redraws it.
 */
package com.belrebex.qoffice.biz.trail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.trail.model.RecordListVo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;
import com.belrebex.uban.R;

import java.util.List;

public class TrailRecordAdapter extends LoadMoreAdapter<RecordListVo> {

    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private RecordClickListener recordClickListener;

    public TrailRecordAdapter(Context context, List<RecordListVo> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout; any other value, including one this adapter does not
        // define, inflates the record layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_traild_record_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_trail_record, parent, false);
            return new RecordViewHolder(view);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is used directly as an index into items.
        RecordListVo recordVo = items.get(position);
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.txtDate.setText(recordVo.getDateDes());
        } else if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // A record row's item must carry a TrailRecord; its fields are read below without null
            // checks.
            final TrailRecord record = recordVo.getTrailRecord();
            recordViewHolder.mTxtStartTime.setText(DateUtils.formatTime(record.getStartTime()));
            recordViewHolder.mTxtStartAddress.setText(TrailLocationHelper.getAddressOrDefault(record.getStartPoint()));
            recordViewHolder.mTxtEndTime.setText(DateUtils.formatTime(record.getEndTime()));
            recordViewHolder.mTxtEndAddress.setText(TrailLocationHelper.getAddressOrDefault(record.getEndPoint()));

            //是否是当天
            if (TrailLocationHelper.isDifferentDay(record.getStartTime(), record.getEndTime())) {
                recordViewHolder.mTxtCrossDay.setVisibility(View.VISIBLE);
            } else {
                recordViewHolder.mTxtCrossDay.setVisibility(View.GONE);
            }

            //是否正常关闭
            if (record.getCloseType() == 0) {
                recordViewHolder.mTxtAbnormalClose.setVisibility(View.GONE);
                recordViewHolder.mTxtEndTime.setTextColor(context.getResources().getColor(R.color.c_gray4));
                recordViewHolder.mTxtCrossDay.setTextColor(context.getResources().getColor(R.color.c_gray4));
            } else {
                recordViewHolder.mTxtAbnormalClose.setVisibility(View.VISIBLE);
                recordViewHolder.mTxtEndTime.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
                recordViewHolder.mTxtCrossDay.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
            }

            //距离
            recordViewHolder.mTxtDistance.setText(context.getString(R.string.trail_distance_des, DensityUtils.formatDecimal(record.getDistance(), 1)));

            //轨迹时间
            String timeDes = DateUtils.formatDuration((record.getEndTime() - record.getStartTime()));
            recordViewHolder.mTxtTime.setText(timeDes);

            // The cast needs the container's parent to be a LinearLayout in item_trail_record;
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recordViewHolder
                    .mRlRecordContainer.getLayoutParams();

            //下一个不是头部加margin bottom
            if (items.size() > position + 1 && items.get(position + 1).getType() != 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, context.getResources().getDimensionPixelSize(R.dimen.record_margin_bottom));
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
            }

            // The listener is read at tap time, so one set after binding still gets taps. record
            // is captured per bind, so the holder reports the record it was last bound to.
            recordViewHolder.mRlRecordContainer.setOnClickListener(v -> {
                if (recordClickListener != null) {
                    // recordId 0 means the server has not assigned an id, so the local id is sent
                    // with type 1; otherwise the server id is sent with type 0.
                    if (record.getRecordId() == 0) {
                        recordClickListener.onRecordClick(record.getId(), 1);
                    } else {
                        recordClickListener.onRecordClick(record.getRecordId(), 0);
                    }
                }
            });
        }

    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void setData(List<RecordListVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setRecordClickListener(RecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    /**
     * ButterKnife.bind fills these fields through the matching generated binding, which writes
     * them directly, so they cannot be private.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_start_time)
        TextView mTxtStartTime;

        @BindView(R.id.txt_start_address)
        TextView mTxtStartAddress;

        @BindView(R.id.txt_end_time)
        TextView mTxtEndTime;

        @BindView(R.id.txt_end_address)
        TextView mTxtEndAddress;

        @BindView(R.id.txt_abnormal_close)
        TextView mTxtAbnormalClose;

        @BindView(R.id.txt_cross_day)
        TextView mTxtCrossDay;

        @BindView(R.id.txt_distance)
        TextView mTxtDistance;

        @BindView(R.id.txt_time)
        TextView mTxtTime;

        @BindView(R.id.rl_record_container)
        RelativeLayout mRlRecordContainer;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the date label of a header row, filled by ButterKnife in the same way.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecordClickListener {
        /**
         * item点击事件
         *
         * @param type 0：服务端id    1：本地id
         */
        void onRecordClick(long id, int type);
    }
}
