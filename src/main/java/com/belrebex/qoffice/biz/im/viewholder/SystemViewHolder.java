/*
 * Shows a system message as plain text: getContentView binds the base views and finds one text
 * view, and bindContent copies the message's content string into it.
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
public class SystemViewHolder extends MessageViewHolder {

    private TextView contentText;

    public SystemViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View itemView = View.inflate(context, R.layout.chat_system, null);
        bindViews(itemView);
        contentText = (TextView) itemView.findViewById(R.id.chat_system_text);

        return itemView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        // The content is shown as given, with no line-break folding and no visibility change.
        contentText.setText(message.content);
    }
}
