/*
 * Send-side contact card row. For a CardMessageVo, the bubble is tagged with the message and wired
 * to this holder's click handling and the long-click listener. setBubbleBackground picks its
 * background from isNeedBack, and the bubble shows the name from content and the organization from
 * cardVo.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendCardHolder extends SendMessageViewHolder  {
    private TextView nameView;

    private TextView companyView;

    private View     messageView;

    public SendCardHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_card, null);
		// bindViews2 binds the base send-row views before the card fields are looked up.
		bindViews2(view);
        messageView = view.findViewById(R.id.message_send_card);
        nameView = (TextView) view.findViewById(R.id.card_item_name);
        companyView = (TextView) view.findViewById(R.id.card_item_company);
        return view;
    }

    @Override
    protected void bindContent(final int position, final MessageVo vo) {
        super.bindContent(position, vo);

        if (vo instanceof CardMessageVo) {
            CardMessageVo messageVo = (CardMessageVo) vo;
            // 名片内容布局
            messageView.setTag(vo);
            messageView.setOnClickListener(this);
            messageView.setOnLongClickListener(longClickListener);
            setBubbleBackground(messageView, vo.isNeedBack);
            setTextOrHide(nameView, messageVo.content);

            // Without cardVo the company line is emptied and set GONE, so a reused row shows no
            // earlier organization.
            if (messageVo.cardVo != null) {
                setTextOrHide(companyView, messageVo.cardVo.getOrgName());
            } else {
                companyView.setText("");
                companyView.setVisibility(View.GONE);
            }
        }
    }
}
