/*
 * Renders an incoming picture message. getContentView inflates the received-picture layout,
 * registers this holder as the image's click listener and keeps the image and its mask.
 * bindContent then sizes both from the picture's stored width and height, picks a URL from the
 * content, loads it and styles the mask. The message is stored as the image's tag so click and
 * long-click handling can find it.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedPictureViewHolder extends BaseReceiveHolder {

    private SimpleDraweeView pictureImage;
    private View pictureMask;

    public ReceivedPictureViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_picture, null);
        super.initViews(convertView);
        pictureImage = (SimpleDraweeView) convertView.findViewById(R.id.picture_receive_image);
        // The click listener is set once per inflated view; only the tag changes between binds.
        pictureImage.setOnClickListener(this);
        pictureMask = convertView.findViewById(R.id.picture_receive_image_mask);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        String pictureUrl;
        // Nothing is bound unless the message is an ImageMessageVo with picture metadata; an empty
        // content skips loading but still sets the long-click listener and mask background.
        if (messageVo instanceof ImageMessageVo) {
            ImageMessageVo msg = (ImageMessageVo) messageVo;
            if (msg.picture != null) {
                adjustPictureSize(msg.picture.getWidth(), msg.picture.getHeight(), pictureImage, pictureMask);
                pictureImage.setTag(messageVo);
                if (!TextUtils.isEmpty(msg.content)) {
                    pictureUrl = msg.content;
                    if (msg.picture != null) {
                        // GIFs go through appendAuthParams and other pictures through
                        // buildDownloadUrl, both starting from the raw content.
                        if (msg.picture.isGif()) {
                            pictureUrl = CoreHelper.appendAuthParams(msg.content);
                        } else {
                            pictureUrl = CoreHelper.buildDownloadUrl(msg.content);
                        }
                    }
                    loadPicture(pictureUrl, pictureImage);
                }
                pictureImage.setOnLongClickListener(longClickListener);
                setBubbleBorderBackground(pictureMask, messageVo.isNeedBack);
            }
        }
    }

}
