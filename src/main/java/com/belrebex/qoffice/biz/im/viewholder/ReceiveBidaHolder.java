/*
 * Receive-side row for bida messages: it inflates chat_received_bida and delegates row content to
 * a BidaHolder with isSend false, which hides the read status and its divider.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceiveBidaHolder extends BaseReceiveHolder {
    BidaHolder bidaHolder = new BidaHolder();

    public ReceiveBidaHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        // initViews binds the base views before the BidaHolder binds its own.
        View view = View.inflate(context, R.layout.chat_received_bida, null);
        initViews(view);
        bidaHolder.bindViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        bidaHolder.bindMessage(vo, position, count, this, longClickListener, false);
    }
}
