/*
 * Shows a received mail, log or system message: getContentView inflates the receive-mail layout
 * into the incoming frame and hands it to a MailContentHolder, and bindContent runs the base
 * binding before passing the message and this holder, as listener, to that helper.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * @description 邮件 日志 系统消息
 */
public class ReceivedMailItemViewHolder extends BaseReceiveHolder {

    private MailContentHolder mailHolder;

    public ReceivedMailItemViewHolder(Context context) {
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
        // This holder serves as the card's click listener and supplies its long-click listener and
        // context.
        mailHolder.bind(item,this);
    }

}
