/*
 * Renders a sent OpenMessageVo. getContentView inflates the send layout, lets the base class bind
 * its views through bindViews2 and lets an OpenAccountHolder find its own. bindContent tags the
 * message view, attaches the click and long-click listeners and the bubble background, then passes
 * the account name, logo URL and isNeedBack to the binder.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.uban.R;

public class SendOpenAccountViewHolder extends SendMessageViewHolder{

    private OpenAccountHolder openAccountBinder = new OpenAccountHolder();
    private View messageView;

    public SendOpenAccountViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_openaccount, null);
        super.bindViews2(convertView);
        messageView = convertView.findViewById(R.id.message_send_openaccount);
        openAccountBinder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        if (messageVo instanceof OpenMessageVo) {
            OpenMessageVo openMessageVo = (OpenMessageVo) messageVo;
            messageView.setTag(openMessageVo);
            messageView.setOnClickListener(this);
            messageView.setOnLongClickListener(longClickListener);
            setBubbleBackground(messageView, messageVo.isNeedBack);
            // A null openVo leaves the binder's name and logo as they were, while tag, listeners
            // and background are still updated.
            if (openMessageVo.openVo != null){
                openAccountBinder.bindData(openMessageVo.openVo.getName(),openMessageVo.openVo.getLogoUrl(),openMessageVo.isNeedBack);
            }

        }
    }
}
