/*
 * Renders an incoming reply message. getContentView inflates the received-reply layout and lets a
 * ReplyViewHolder find its subviews. bindContent tags the reply layout with the message, attaches
 * this holder's click listener and the shared long-click listener, and applies the
 * xx_qp_other_white background for any message type. For text messages it then hands the body to
 * the binder with false as the fourth argument, where the send side passes true.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.uban.R;

public class ReceivedReplyViewHolder extends BaseReceiveHolder {

    private View replyLayout;
    private ReplyViewHolder replyBinder = new ReplyViewHolder();

    public ReceivedReplyViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_reply, null);
        super.initViews(convertView);
        replyLayout = convertView.findViewById(R.id.chat_reply_layout);
        replyBinder.findViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        replyLayout.setTag(messageVo);
        replyLayout.setOnClickListener(this);
        replyLayout.setOnLongClickListener(longClickListener);
        replyLayout.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_other_white);
        if (messageVo instanceof TextMessageVo) {
            TextMessageVo msg = (TextMessageVo) messageVo;
            replyBinder.bind(context, msg, this, false,longClickListener);
        }
    }
}
