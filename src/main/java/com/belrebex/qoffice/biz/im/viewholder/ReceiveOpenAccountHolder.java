/*
 * Incoming bubble showing an account card. The base class fills the avatar and name. For
 * OpenMessageVo messages the layout then gets the message tag, the listeners and a background
 * chosen by isNeedBack, and OpenAccountHolder shows the account's name and logo.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.uban.R;

public class ReceiveOpenAccountHolder extends BaseReceiveHolder {

    private View layout;

    private OpenAccountHolder openHolder;

    public ReceiveOpenAccountHolder(Context context) {
        super(context);
        openHolder = new OpenAccountHolder();
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_receive_openaccount, null);
        super.initViews(convertView);
        layout = convertView.findViewById(R.id.message_receive_openaccount);
        openHolder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // For other message types this layout gets no tag, listener or background changes.
        if (messageVo instanceof OpenMessageVo) {
            OpenMessageVo openMessageVo = (OpenMessageVo) messageVo;
            layout.setTag(openMessageVo);
            layout.setOnClickListener(this);
            layout.setOnLongClickListener(longClickListener);
            setBubbleBackground(layout, messageVo.isNeedBack);

            // A null openVo still sets the background and listeners, but the card's name and logo
            // stay as last bound.
            if (openMessageVo.openVo != null) {
                openHolder.bindData(openMessageVo.openVo.getName(), openMessageVo.openVo.getLogoUrl(), openMessageVo.isNeedBack);
            }

        }
    }


}
