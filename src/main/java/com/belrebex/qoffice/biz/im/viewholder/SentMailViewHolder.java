/*
 * Shows a mail, log or system message the user sent: it inflates the send-mail layout into the
 * outgoing frame and delegates all content binding to MailContentHolder, passing this holder as
 * the click listener and context source.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * @description 邮件 日志 系统消息
 */
public class SentMailViewHolder extends SendMessageViewHolder {


    private MailContentHolder mailHolder;

    public SentMailViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_mail, null);
        super.bindViews2(view);
        mailHolder = new MailContentHolder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);
        // Base binding first; the helper then fills the card.
        mailHolder.bind(item,this);
    }

}
