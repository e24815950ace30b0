/*
 * Shows received trail records as a paged list of date headers and record cards, built on
 * LoadMoreAdapter, which adds the load and empty rows. Items of view type 0 get a HeaderHolder
 * showing their date text; every other type gets a RecordViewHolder filled from the wrapped
 * TrailReceivedRecord. addRecords appends a new page and redraws the whole list. Taps on a card
 * are reported through RecordClickListener with the record's id.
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

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.trail.model.ReceivedRecordListVo;
import com.belrebex.qoffice.biz.trail.model.TrailReceivedRecord;
import com.belrebex.uban.R;

import java.util.List;

public class MyReceivedRecordAdapter extends LoadMoreAdapter<ReceivedRecordListVo> {

    /**
     * Set through setOnRecordClickListener; cards ignore taps while it is null.
     */
    private RecordClickListener recordListener;


    public MyReceivedRecordAdapter(Context context, List<ReceivedRecordListVo> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 0 为日期标题
        if (viewType == 0) {
            return new HeaderHolder(inflater.inflate(R.layout.item_traild_record_header, parent, false));
        } else {
            return new RecordViewHolder(inflater.inflate(R.layout.item_trail_received_record, parent, false));
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position always indexes items here, because the base class passes only data rows to this
        // method.
        ReceivedRecordListVo trailReceivedRecordVo = items.get(position);
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.txtDate.setText(trailReceivedRecordVo.getDateDes());
        } else if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            TrailReceivedRecord record = trailReceivedRecordVo.getTrailRecord();
            recordViewHolder.mTxtStartTime.setText(DateUtils.formatTime(record.getStartTime()));
            recordViewHolder.mTxtStartAddress.setText(TrailLocationHelper.getAddressOrDefault(record.getStartPoint()));
            recordViewHolder.mTxtEndTime.setText(DateUtils.formatTime(record.getEndTime()));
            recordViewHolder.mTxtEndAddress.setText(TrailLocationHelper.getAddressOrDefault(record.getEndPoint()));

            // The cross-day badge is shown or hidden on every bind, so a recycled holder does not
            // keep the state of the record it showed before.
            if (TrailLocationHelper.isDifferentDay(record.getStartTime(), record.getEndTime())) {
                recordViewHolder.mTxtCrossDay.setVisibility(View.VISIBLE);
            } else {
                recordViewHolder.mTxtCrossDay.setVisibility(View.GONE);
            }

            // Close type 0 is a normal end and shows the end time in gray. Any other value, such
            // as the 1 written by closeAbnormalRecord, shows the abnormal label and turns the end
            // time and cross-day text red.
            if (record.getCloseType() == 0) {
                recordViewHolder.mTxtAbnormalClose.setVisibility(View.GONE);
                recordViewHolder.mTxtEndTime.setTextColor(context.getResources().getColor(R.color.c_gray4));
                recordViewHolder.mTxtCrossDay.setTextColor(context.getResources().getColor(R.color.c_gray4));
            } else {
                recordViewHolder.mTxtAbnormalClose.setVisibility(View.VISIBLE);
                recordViewHolder.mTxtEndTime.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
                recordViewHolder.mTxtCrossDay.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
            }

            recordViewHolder.mTxtDistance.setText(context.getString(R.string.trail_distance_des,
                    DensityUtils.formatDecimal(record.getDistance(), 1)));
            // Duration is the raw difference of the two timestamps; for a start of 1000 and an end
            // of 61000, formatDuration receives 60000.
            recordViewHolder.mTxtTime.setText(DateUtils.formatDuration(record.getEndTime() - record.getStartTime()));

            // The cast assumes the container sits in a LinearLayout; any other parent type would
            // throw ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordViewHolder.mRlRecordContainer
                    .getLayoutParams();

            // A gap below the card is kept only when another item follows and that item's getType
            // is not 0. Before a date header, or at the end of the list, the bottom margin is 0.
            // Both branches set the margin because these params belong to a recycled view.
            if (items.size() > position + 1 && (items.get(position + 1)).getType() != 0) {
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                        context.getResources().getDimensionPixelSize(R.dimen.record_margin_bottom));
            } else {
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);

            }

            // The listener is replaced on every bind, so a recycled card reports the record it now
            // shows. recordListener is read at tap time, so a listener set later still applies.
            recordViewHolder.mRlRecordContainer.setOnClickListener(v -> {
                if (recordListener != null) {
                    recordListener.onRecordClick(record.getRecordId());
                }
            });
            recordViewHolder.mTxtName.setText(record.getUserName());
            recordViewHolder.mAvatarImageView.setCurrentOrgNameAvatar(record.getUserName(), record.getUid());
        }
    }

    public void addRecords(List<ReceivedRecordListVo> trailReceivedRecord) {
        // Items already in the list, by equals, are skipped, so a page that overlaps the previous
        // one adds no duplicates. A null items list or an empty page adds nothing, but the list is
        // still redrawn.
        if (items != null && !CollectionUtils.isEmpty(trailReceivedRecord)) {
            for (ReceivedRecordListVo item : trailReceivedRecord) {
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnRecordClickListener(RecordClickListener listener) {
        this.recordListener = listener;
    }

    public interface RecordClickListener {
        void onRecordClick(long recordId);

    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
        @BindView(com.belrebex.base.R.id.txt_name)
        TextView mTxtName;
        @BindView(R.id.ai_avatar)
        AvatarImageView mAvatarImageView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
