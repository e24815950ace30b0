/*
 * Shows a sent red-packet message by delegating to a RedPacketHolder. getContentView inflates the
 * send layout, binds the base views through bindViews2 and lets the binder find its views. After
 * the base class binding, bindContent passes the context, the RedpacketMessageVo and this holder
 * as click listener to the binder; other message types bind only the base parts.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.RedpacketMessageVo;
import com.belrebex.uban.R;

public class SendRedpacketViewHolder extends SendMessageViewHolder {

    private RedPacketHolder redpacketBinder = new RedPacketHolder();

    public SendRedpacketViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_redpacket, null);
        super.bindViews2(convertView);
        redpacketBinder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        if (messageVo instanceof RedpacketMessageVo) {
            RedpacketMessageVo redpacketMessageVo = (RedpacketMessageVo) messageVo;
            redpacketBinder.bindData(context, redpacketMessageVo,this);
        }
    }
}
