/*
 * Outgoing text bubble. After the base send holder binds its views, the text is filled in with
 * emoji rendering. The view gets the message tag, listeners and the optional menu touch listener,
 * and its color and background depend on isNeedRed.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendMessageHolder extends SendMessageViewHolder {


    public TextView contentView;

    public View layoutView;

    public SendMessageHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_message, null);
        super.bindViews2(convertView);
        layoutView = convertView.findViewById(R.id.message_send_layout);
        contentView = (TextView) convertView.findViewById(R.id.message_send_content);
        return convertView;
    }


    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // As on the incoming side, type 999 shows the message_enc string and skips showPopup.
        if(messageVo.type == 999){
            contentView.setText(context.getString(com.belrebex.base.R.string.message_enc));
        }else {
            contentView.setText(EmojiTextUtils.getEmojiText(context, messageVo.content));
            showPopup(contentView);
        }
        contentView.setTag(messageVo);
        contentView.setOnLongClickListener(longClickListener);
        contentView.setOnClickListener(this);
        // Without menuCallback no touch listener is attached on this bind.
        if(menuCallback != null){
            contentView.setOnTouchListener(menuCallback);
        }

        // The normal state uses c_dark text on the xx_qp_me_red background. isNeedRed swaps both
        // to c_brand and the feedback background, and setting both every time keeps reused bubbles
        // consistent.
        if (messageVo.isNeedRed()) {
            contentView.setTextColor(context.getResources().getColor(R.color
                    .c_brand));
            layoutView.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_me_red_feedback);
        } else {
            contentView.setTextColor(context.getResources().getColor(R.color.c_dark));
            layoutView.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_me_red);
        }
    }

}
