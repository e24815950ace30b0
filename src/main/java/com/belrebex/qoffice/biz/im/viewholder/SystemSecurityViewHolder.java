/*
 * Shows a fixed security notice in the chat. Its text comes only from string resources chosen by
 * chat mode, and the bound message itself is never read.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * 系统消息
 */
public class SystemSecurityViewHolder extends MessageViewHolder {

    private TextView securityText;

    public SystemSecurityViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View itemView = View.inflate(context, R.layout.chat_system_security, null);
        bindViews(itemView);
        securityText = (TextView) itemView.findViewById(R.id.chat_system_text);
        return itemView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        // The base time label is hidden, so this notice shows no time.
        timeText.setVisibility(View.GONE);
        // chat mode 3: special chat
        if (chatMode == 3) {
            securityText.setText(context.getString(R.string.security_content_mi));
        }
        else {
            securityText.setText(context.getString(R.string.security_content_shi));
        }
    }
}
