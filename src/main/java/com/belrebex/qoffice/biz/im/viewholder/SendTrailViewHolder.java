/*
 * Renders a sent trail card showing start and end time and address, distance, duration, record
 * date, and cross-day and abnormal-close markers. The base send holder binds the common views
 * first. The card stores the message as its tag for taps and long presses, and its background
 * marks messages flagged isNeedBack.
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

public class SendTrailViewHolder extends SendMessageViewHolder {

    private View trailView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView dateView;
    private TextView startAddressView;
    private TextView endAddressView;
    private TextView distanceView;
    private TextView durationView;
    private TextView abnormalCloseView;
    private TextView crossDayView;

    public SendTrailViewHolder(Context context) {
        super(context);
    }


    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_trail, null);
        super.bindViews2(view);
        trailView = view.findViewById(R.id.message_send_trail);
        startTimeView = view.findViewById(R.id.txt_start_time);
        endTimeView = view.findViewById(R.id.txt_end_time);
        startAddressView = view.findViewById(R.id.txt_start_address);
        endAddressView = view.findViewById(R.id.txt_end_address);
        distanceView = view.findViewById(R.id.txt_distance);
        durationView = view.findViewById(R.id.txt_time);
        dateView = view.findViewById(R.id.trail_date);
        abnormalCloseView = view.findViewById(R.id.txt_abnormal_close);
        crossDayView = view.findViewById(R.id.txt_cross_day);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        if (vo instanceof TrailMessageVo) {
            TrailMessageVo trailMessageVo = (TrailMessageVo) vo;
            trailView.setTag(trailMessageVo);
            trailView.setOnClickListener(this);
            trailView.setOnLongClickListener(longClickListener);
            // The background is set on every bind so a recycled row always matches the current
            // message's flag.
            if (vo.isNeedBack) {
                trailView.setBackgroundResource(R.drawable.chat_bar_needback_shape);
            } else {
                trailView.setBackgroundResource(R.drawable.chat_bar_shape);
            }

            if (trailMessageVo.mImTrailVo != null) {
                setTextOrHide(startTimeView, DateUtils.formatTime(trailMessageVo.mImTrailVo.getStartTime()));
                setTextOrHide(startAddressView, TrailLocationHelper.addressOrUnknown(trailMessageVo.mImTrailVo.getStartAddress()));
                setTextOrHide(endTimeView, DateUtils.formatTime(trailMessageVo.mImTrailVo.getEndTime()));
                setTextOrHide(endAddressView, TrailLocationHelper.addressOrUnknown(trailMessageVo.mImTrailVo.getEndAddress()));
                // Distance is formatted with one decimal place before being put into the
                // trail_distance_des string.
                setTextOrHide(distanceView, context.getString(R.string.trail_distance_des, DensityUtils
                        .formatDecimal(trailMessageVo.mImTrailVo.getDistance(), 1)));
                // Duration is end time minus start time, in the timestamps' own units, passed to
                // formatDuration; e.g. a start of 1000 and an end of 4600 give 3600.
                setTextOrHide(durationView, DateUtils.formatDuration(trailMessageVo.mImTrailVo.getEndTime() - trailMessageVo.mImTrailVo.getStartTime()));

                setTextOrHide(dateView, context.getString(R.string.trail_record_time, DateUtils.formatDate(trailMessageVo.mImTrailVo.getStartTime())));
                // The cross-day marker shows when isDifferentDay reports that start and end fall
                // on different days, and is hidden otherwise.
                if(TrailLocationHelper.isDifferentDay(trailMessageVo.mImTrailVo.getStartTime(),trailMessageVo.mImTrailVo.getEndTime())){
                    crossDayView.setVisibility(View.VISIBLE);
                } else {
                    crossDayView.setVisibility(View.GONE);
                }

                // Any close type other than 0 shows the abnormal-close label and turns the end
                // time and cross-day marker red; type 0 hides the label and keeps them c_gray4.
                if (trailMessageVo.mImTrailVo.getCloseType() == 0) {
                    //正常关闭
                    abnormalCloseView.setVisibility(View.GONE);
                    endTimeView.setTextColor(context.getResources().getColor(R.color.c_gray4));
                    crossDayView.setTextColor(context.getResources().getColor(R.color.c_gray4) );
                } else {
                    abnormalCloseView.setVisibility(View.VISIBLE);
                    endTimeView.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
                    crossDayView.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red) );
                }
            }
        }

    }
}
