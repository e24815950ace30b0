/*
 * Renders a sent reply message. getContentView inflates the send-reply layout and lets a
 * ReplyViewHolder find its subviews. For a TextMessageVo, bindContent tags the reply layout,
 * attaches the click and long-click listeners and applies the xx_qp_me_red background. It then
 * hands the message to the binder with true as the fourth argument, where the receive side passes
 * false.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.uban.R;

public class SendReplyViewHolder extends SendMessageViewHolder {

    private View replyLayout;
    private ReplyViewHolder replyBinder = new ReplyViewHolder();

    public SendReplyViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_reply, null);
        super.bindViews2(convertView);
        replyLayout = convertView.findViewById(R.id.chat_reply_layout);
        replyBinder.findViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // Unlike the received side, tag, listeners and background are set only for text messages.
        if (messageVo instanceof TextMessageVo) {
            TextMessageVo msg = (TextMessageVo) messageVo;
            replyLayout.setTag(msg);
            replyLayout.setOnClickListener(this);
            replyLayout.setOnLongClickListener(longClickListener);
            replyLayout.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_me_red);
            replyBinder.bind(context, msg, this, true,longClickListener);
        }
    }
}
