/*
 * Shows an incoming red-packet message by delegating to a RedPacketHolder. getContentView inflates
 * the received layout and lets the binder look up its views. After the base class binding,
 * bindContent passes the context, the RedpacketMessageVo and this holder as click listener to the
 * binder. The binder gets its views in getContentView, so that call has to come before
 * bindContent.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.RedpacketMessageVo;
import com.belrebex.uban.R;

public class ReceivedRedpacketViewHolder extends BaseReceiveHolder{

    private RedPacketHolder redpacketBinder = new RedPacketHolder();

    public ReceivedRedpacketViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_redpacket, null);
        super.initViews(convertView);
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
