/*
 * Renders a picture the user sent. When picture metadata exists, bindContent sizes the image and
 * mask from its width and height. It tags the image with the message for click and long-click
 * handling, chooses a source URL and loads it, then styles the mask from isNeedBack. A local file
 * at the picture's path is preferred over the remote content.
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

import java.io.File;

public class SendPictureViewHolder extends SendMessageViewHolder {

    private SimpleDraweeView pictureImage;
    private View pictureMask;

    public SendPictureViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_picture, null);
        super.bindViews2(convertView);
        pictureImage = (SimpleDraweeView) convertView.findViewById(R.id.picture_send_image);
        pictureImage.setOnClickListener(this);
        pictureMask = convertView.findViewById(R.id.picture_send_image_mask);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        if (messageVo instanceof ImageMessageVo) {
            ImageMessageVo msg = (ImageMessageVo) messageVo;
            if (msg.picture != null) {
                adjustPictureSize(msg.picture.getWidth(), msg.picture.getHeight(), pictureImage, pictureMask);
            }
            pictureImage.setTag(messageVo);
            pictureImage.setOnLongClickListener(longClickListener);
            boolean hasPic = false;
            String pictureUrl = msg.content;
            if (msg.picture != null) {
                String localImgPath = msg.picture.getPath();
                if (!TextUtils.isEmpty(localImgPath)) {
                    File file = new File(localImgPath);
                    if (file.exists()) {
                        pictureUrl = "file://" + localImgPath;
                        hasPic = true;
                    }
                }
                if (!hasPic && !TextUtils.isEmpty(msg.content)) {
                    if (msg.picture.isGif()) {
                        pictureUrl = CoreHelper.appendAuthParams(msg.content);
                    } else {
                        pictureUrl = CoreHelper.buildDownloadUrl(msg.content);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(msg.content)) {
                    pictureUrl = CoreHelper.buildDownloadUrl(msg.content);
                }
            }
            // With neither an existing file nor content, loadPicture is skipped.
            if (!TextUtils.isEmpty(pictureUrl)) {
                loadPicture(pictureUrl, pictureImage);
            }
            setBubbleBorderBackground(pictureMask, messageVo.isNeedBack);
        }
    }


}
