/*
 * Shows a received trail message as a card with start and end times and addresses, distance,
 * duration, record date and two markers, one for crossing a day and one for an abnormal close.
 * getContentView caches the card's views, and bindContent fills them from the message's trail data
 * after the base received binding.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TrailMessageVo;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.uban.R;

public class ReceiveTrailViewHolder extends BaseReceiveHolder {

    private View trailView;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView startAddressText;
    private TextView endAddressText;
    private TextView distanceText;
    private TextView durationText;
    private TextView dateText;
    private TextView abnormalCloseText;
    private TextView crossDayText;

    public ReceiveTrailViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View itemView = View.inflate(context, R.layout.chat_receive_trail, null);
        super.initViews(itemView);
        trailView = itemView.findViewById(R.id.message_receive_trail);
        startTimeText = (TextView) itemView.findViewById(R.id.txt_start_time);
        endTimeText = (TextView) itemView.findViewById(R.id.txt_end_time);
        startAddressText = (TextView) itemView.findViewById(R.id.txt_start_address);
        endAddressText = (TextView) itemView.findViewById(R.id.txt_end_address);

        distanceText = (TextView) itemView.findViewById(R.id.txt_distance);
        durationText = (TextView) itemView.findViewById(R.id.txt_time);
        dateText = (TextView) itemView.findViewById(R.id.trail_date);

        abnormalCloseText = (TextView) itemView.findViewById(R.id.txt_abnormal_close);
        crossDayText = (TextView) itemView.findViewById(R.id.txt_cross_day);
        return itemView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);
        if (message instanceof TrailMessageVo) {
            TrailMessageVo atMessageVo = (TrailMessageVo) message;
            trailView.setTag(atMessageVo);
            trailView.setOnClickListener(this);
            trailView.setOnLongClickListener(longClickListener);
            // Messages with isNeedBack get the needback bubble shape; all others get the plain
            // shape.
            trailView.setBackgroundResource(message.isNeedBack ? R.drawable.chat_bar_needback_shape :
                    R.drawable.chat_bar_shape);
            // Card text is set only when trail data is present; a TrailMessageVo without it leaves
            // the fields as they were.
            if (atMessageVo.mImTrailVo != null) {
                setTextOrHide(startTimeText, DateUtils.formatTime(atMessageVo.mImTrailVo.getStartTime()));
                setTextOrHide(startAddressText, TrailLocationHelper.addressOrUnknown(atMessageVo.mImTrailVo
                        .getStartAddress()));
                setTextOrHide(endTimeText, DateUtils.formatTime(atMessageVo.mImTrailVo.getEndTime()));
                setTextOrHide(endAddressText, TrailLocationHelper.addressOrUnknown(atMessageVo.mImTrailVo
                        .getEndAddress()));
                setTextOrHide(distanceText, context.getString(R.string.trail_distance_des, DensityUtils.formatNumber(atMessageVo
                        .mImTrailVo.getDistance(), 1)));
                // The duration is end time minus start time, in whatever unit those fields hold,
                // and is handed to DateUtils.formatDuration.
                setTextOrHide(durationText, DateUtils.formatDuration(atMessageVo.mImTrailVo.getEndTime() - atMessageVo.mImTrailVo
                        .getStartTime()));
                // The record date uses the start time, so a trail that spans two days is dated by
                // the day it began.
                setTextOrHide(dateText, context.getString(
                        R.string.trail_record_time, DateUtils.formatDate(atMessageVo.mImTrailVo.getStartTime())));

                // The cross-day label shows only when isDifferentDay reports that start and end
                // fall on different days.
                if (TrailLocationHelper.isDifferentDay(atMessageVo.mImTrailVo.getStartTime(),atMessageVo.mImTrailVo.getEndTime())) {
                    crossDayText.setVisibility(View.VISIBLE);
                } else {
                    crossDayText.setVisibility(View.GONE);
                }
                // closeType 0 is the normal case with grey colours. Any other value shows the
                // abnormal-close label and turns the end time and the cross-day label red. Both
                // branches set both colours, so a reused view never keeps the other case's colour.
                if (atMessageVo.mImTrailVo.getCloseType() == 0) {
                    abnormalCloseText.setVisibility(View.GONE);
                    endTimeText.setTextColor(context.getResources().getColor(R.color.c_gray4));
                    crossDayText.setTextColor(context.getResources().getColor(R.color.c_gray4));
                } else {
                    abnormalCloseText.setVisibility(View.VISIBLE);
                    endTimeText.setTextColor(context.getResources().getColor(R.color.c_a_red));
                    crossDayText.setTextColor(context.getResources().getColor(R.color.c_a_red));
                }

            }
        }
    }
}
