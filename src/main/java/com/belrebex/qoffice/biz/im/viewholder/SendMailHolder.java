/*
 * Outgoing mail bubble. bindViews2 sets up the send-side views, and a MailContentHolder over the
 * same layout fills in the mail content after the base send holder binds its part.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendMailHolder extends SendMessageViewHolder {

    private MailContentHolder mailHolder;

    public SendMailHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_mail, null);
        super.bindViews2(convertView);
        mailHolder = new MailContentHolder(convertView);
        return convertView;
    }


    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        // super runs first so the base send bindings are in place before the mail card is filled.
        super.bindContent(position, messageVo);
        mailHolder.bind(messageVo, this);
    }


}
