/*
 * Shows a received mail, log or system message by inflating the receive-mail layout inside the
 * incoming frame and delegating all content binding to MailContentHolder, which uses this holder
 * as click listener and context source.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * @description 邮件 日志 系统消息
 */
public class ReceivedMailViewHolder extends BaseReceiveHolder {

    private MailContentHolder mailHolder;

    public ReceivedMailViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_receive_mail, null);
        super.initViews(view);
        mailHolder = new MailContentHolder(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);
        // Base binding runs first, then the helper fills the card.
        mailHolder.bind(item,this);
    }

}
