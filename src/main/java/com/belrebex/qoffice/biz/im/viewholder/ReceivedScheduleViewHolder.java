/*
 * Renders an incoming schedule message. getContentView inflates the received-schedule layout and
 * lets a ScheduleBodyBinder look up its views. After the base class binding, bindContent passes
 * the message, this holder as click listener and the shared long-click listener to that binder,
 * which makes all type checks itself.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedScheduleViewHolder extends BaseReceiveHolder{

    ScheduleBodyBinder scheduleBinder=new ScheduleBodyBinder();

    public ReceivedScheduleViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_schedule, null);
        super.initViews(convertView);
        scheduleBinder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        scheduleBinder.bindData(context,messageVo,this,longClickListener);
    }
}
