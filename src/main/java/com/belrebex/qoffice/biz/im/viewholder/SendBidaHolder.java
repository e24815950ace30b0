/*
 * Send-side row for bida messages: it inflates chat_send_bida and delegates row content to a
 * BidaHolder with isSend true, so the read-status text is built from unreadCount and count.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendBidaHolder extends SendMessageViewHolder {
    BidaHolder bidaHolder = new BidaHolder();

    public SendBidaHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_bida, null);
        // bindViews2 binds the base send-row views before the BidaHolder binds its own.
        bindViews2(view);
        bidaHolder.bindViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        bidaHolder.bindMessage(vo, position, count, this, longClickListener, true);
    }
}
