/*
 * Shows a received smile (sticker) message by inflating its own layout on top of the base
 * received-message views. bindContent picks how the image is loaded from the message's type and
 * ties the image's long-click to that message.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.uban.R;

public class ReceiveSmileViewHolder extends BaseReceiveHolder {

    private SimpleDraweeView smileImage;

    public ReceiveSmileViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View itemView = View.inflate(context, R.layout.chat_received_smile, null);
        // initViews binds the base received views in the same layout before the smile image is
        // looked up.
        super.initViews(itemView);
        smileImage = (SimpleDraweeView) itemView.findViewById(R.id.smile_receive_image);
        return itemView;
    }


    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);
        // Typed smile messages load through loadSmileMessage. Any other message type treats its content
        // string as a local smile key.
        if (message instanceof SmileMessageVo) {
            loadSmileMessage((SmileMessageVo) message, smileImage);
        } else {
            loadLocalSmile(message.content, smileImage);
        }
        // The message is stored as the image's tag so the shared long-click listener knows which
        // message was pressed.
        smileImage.setTag(message);
        smileImage.setOnLongClickListener(longClickListener);
    }
}
