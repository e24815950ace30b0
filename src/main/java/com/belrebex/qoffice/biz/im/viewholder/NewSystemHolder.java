/*
 * Shows a system notice by inflating its layout and handing all per-message binding to a
 * MailContentHolder built over that layout. getContentView must run before bindContent, because
 * the card holder is created there; this holder passes itself to bind.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class NewSystemHolder extends MessageViewHolder {

    private MailContentHolder cardHolder;

    public NewSystemHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_new_system, null);
        bindViews(convertView);
        cardHolder = new MailContentHolder(convertView);
        return convertView;
    }


    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        cardHolder.bind(messageVo, this);
    }


}
