/*
 * Feeds a list view with a mixed list in which PhoneRecordVo entries become call rows and
 * DateHolder entries become date headers. Both kinds share one inflated layout, and getView shows
 * one of its two sections depending on the item's runtime type. Each new row keeps its views in a
 * DetailHolder stored as the view's tag, and recycled rows reuse it. formatDate turns a header's
 * date into a relative day label, and formatDuration turns a call's length in seconds into text.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.data.DateHolder;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CallHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * A raw list that mixes PhoneRecordVo and DateHolder objects; a null list shows as empty
     * through getCount.
     */
    private List items;
    private LayoutInflater inflater;


    public CallHistoryAdapter(Context context,List items){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from items in getView, so getItem gives null and getItemId gives
        // 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) { return 0;}

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DetailHolder detailHolder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.listview_umeet_detail_history,null);
            detailHolder = new DetailHolder();
            detailHolder.dateTag = (TextView)convertView.findViewById(R.id.date_tag);
            detailHolder.dateTime = (TextView)convertView.findViewById(R.id.date_time);
            detailHolder.callState = (TextView)convertView.findViewById(R.id.call_state);
            detailHolder.callTime = (TextView)convertView.findViewById(R.id.call_time);
            detailHolder.detailLinear = (RelativeLayout)convertView.findViewById(R.id.detail_linear);
            convertView.setTag(detailHolder);
        }else{
            detailHolder = (DetailHolder)convertView.getTag();
        }
        Object item = items.get(i);
        if (item instanceof PhoneRecordVo) {
            PhoneRecordVo phoneRecordVo = (PhoneRecordVo) item;
            // Both sections are set on every bind because a recycled row may last have shown the
            // other kind of item.
            detailHolder.dateTag.setVisibility(View.GONE);
            detailHolder.detailLinear.setVisibility(View.VISIBLE);
            String str = DateUtils.formatRecordTime(phoneRecordVo.time);
            detailHolder.dateTime.setText(str);
            // a record created by the current user is an outgoing call
            if (!TextUtils.isEmpty(phoneRecordVo.createId)&&phoneRecordVo.createId.equals(LoginDataManager.getInstance().getUid())) {
                detailHolder.callState.setText(context.getResources().getString(R.string.outgoing_call));
                detailHolder.callState.setTextColor(context.getResources().getColor(R.color.s_text_sub_main_color));
                // When isNormalCall() is true the duration cell is blanked; otherwise
                // formatDuration gets isCall true, so a zero duration reads as the un_send string.
                if(phoneRecordVo.isNormalCall()){
                    detailHolder.callTime.setText("");
                }else{
                    detailHolder.callTime.setText(formatDuration(phoneRecordVo.duration, true));
                }
            } else {
                // A call from another user counts as missed only when its duration is zero or
                // negative and isNormalCall() is false; missed calls take the brand colour.
                if(phoneRecordVo.duration <= 0&&!phoneRecordVo.isNormalCall()){
                    detailHolder.callState.setText(context.getResources().getString(R.string.missed_call));
                    detailHolder.callState.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                }else{
                    detailHolder.callState.setTextColor(context.getResources().getColor(R.color.s_text_sub_main_color));
                    detailHolder.callState.setText(context.getResources().getString(R.string.inbound_call));
                }
                if(phoneRecordVo.isNormalCall()){
                    detailHolder.callTime.setText("");
                }else{
                    // isCall is false here, so a zero duration reads as un_receiver instead of
                    // un_send.
                    detailHolder.callTime.setText(formatDuration(phoneRecordVo.duration, false));
                }
            }
        }else if(item instanceof DateHolder){
            detailHolder.detailLinear.setVisibility(View.GONE);
            detailHolder.dateTag.setVisibility(View.VISIBLE);
            DateHolder dateHolder = (DateHolder)item;
            detailHolder.dateTag.setText(formatDate(dateHolder.date));
        }
        return convertView;
    }

    class DetailHolder{
        TextView dateTag;
        TextView dateTime;
        TextView callState;
        TextView callTime;
        RelativeLayout detailLinear;
    }

    /**
     * Builds today's midnight from the year, month and day strings of getCurrentDateParts, with
     * the month lowered by one for Calendar's zero-based months, then labels the date by its
     * distance before that point.
     */
    private String formatDate(Date date){
        Calendar calendar = Calendar.getInstance();
        String[] today = DateUtils.getCurrentDateParts();
        calendar.set(Integer.parseInt(today[0]), Integer.parseInt(today[1]) - 1, Integer.parseInt(today[2]), 0, 0, 0);
        // distance from the start of today
        long diff = calendar.getTimeInMillis() - date.getTime();
        // Example: 10:00 today gives a negative diff, so it reads today; 22:00 yesterday is 2
        // hours before midnight, so it reads yesterday; 30 hours before midnight reads the day
        // before yesterday. A date exactly at midnight gives diff 0 and falls to the formatted
        // date.
        if (diff < 0) {
            return context.getString(R.string.today);
        } else if (diff > 0 && Math.abs(diff) < 24 * 3600 * 1000) {
            return context.getString(R.string.yestoday);
        } else if (diff > 0 && Math.abs(diff) < 2 * 24 * 3600 * 1000) {
            return context.getString(R.string.the_day_before_yesterday);
        } else {
            return DateUtils.formatDate(date.getTime());
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops zero parts, so 3725 gives 1 plus
     * the hours string, 2 plus the minute string, and 5 plus the second string. A negative
     * duration yields no parts, so the fail string is returned.
     */
    private String formatDuration(int duration, boolean isCall) {
        StringBuffer sb = new StringBuffer();
        if (duration == 0) {
            if(isCall){
                return context.getString(R.string.un_send);
            }
            return context.getString(R.string.un_receiver);
        } else {
            int hour = duration / 3600;
            int minute = duration % 3600 / 60;
            int second = duration % 60;
            sb.append(hour > 0 ? hour + context.getString(R.string.hours) : "");
            sb.append(minute > 0 ? minute + context.getString(R.string.minute) : "");
            sb.append(second > 0 ? second + context.getString(R.string.second_for_umeet) : "");
            if (!TextUtils.isEmpty(sb.toString())) {
                return sb.toString();
            } else {
                return context.getString(R.string.fail);
            }
        }
    }

}
