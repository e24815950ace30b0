/*
 * Incoming plain-text bubble. The base class handles the avatar and sender name, and this holder
 * fills in the text with emoji rendering and picks the color and background. The text view carries
 * the message tag, click and long-click listeners, and an optional touch listener.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceiveMessageHolder extends BaseReceiveHolder  {


    private View messageLayout;

    private TextView contentView;



    public ReceiveMessageHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_message, null);
        // initViews sets up the avatar and name views that super.bindContent uses later.
        super.initViews(convertView);
        messageLayout = convertView.findViewById(R.id.message_receive_layout);
        contentView = (TextView) convertView.findViewById(R.id.message_receive_content);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // Type 999 shows the message_enc string instead of the content, and showPopup is not
        // called for it.
        if(messageVo.type == 999){
            contentView.setText(context.getString(com.belrebex.base.R.string.message_enc));
        }else {
            contentView.setText(EmojiTextUtils.getEmojiText(context, messageVo.content));
            showPopup(contentView);
        }
        contentView.setTag(messageVo);
        contentView.setOnLongClickListener(longClickListener);
        contentView.setOnClickListener(this);
        // menuCallback is optional; without it no touch listener is added on this bind.
        if(menuCallback != null){
            contentView.setOnTouchListener(menuCallback);
        }
        // Both branches set the text color and the background, so a reused bubble does not keep
        // the previous state.
        if (messageVo.isNeedRed()) {
            contentView.setTextColor(context.getResources().getColor(R.color
                    .c_brand));
            messageLayout.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_me_red_feedback);
        } else {
            contentView.setTextColor(context.getResources().getColor(R.color
                    .s_text_main_color));
            messageLayout.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_other_white);
        }

    }

}
