/*
 * Renders a sent schedule message. getContentView inflates the send-schedule layout, binds the
 * base views through bindViews2 and lets a ScheduleBodyBinder look up its views. After the base
 * class binding, bindContent passes the message, this holder as click listener and the shared
 * long-click listener to that binder, which checks the message type itself.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendScheduleViewHolder extends SendMessageViewHolder {

    ScheduleBodyBinder scheduleBinder = new ScheduleBodyBinder();

    public SendScheduleViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_schedule, null);
        super.bindViews2(convertView);
        scheduleBinder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        scheduleBinder.bindData(context, messageVo, this, longClickListener);
    }
}
