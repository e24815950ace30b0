/*
 * Shows a received custom sticker or picture inside the incoming-message frame from
 * BaseReceiveHolder. getContentView inflates the layout, lets the base class set up its shared
 * views and keeps the image and its mask overlay. bindContent sizes both from the sticker
 * metadata, works out the load URL and draws the bubble border on the mask.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * 收到的图片类型
 */
public class ReceivedCustomSmileViewHolder extends BaseReceiveHolder {

    private SimpleDraweeView pictureImage;
    private View maskView;

    public ReceivedCustomSmileViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_received_picture, null);
        super.initViews(view);
        // The click listener is set once at inflate time; the tag set during each bind tells which
        // message was tapped.
        pictureImage = (SimpleDraweeView) view.findViewById(R.id.picture_receive_image);
        pictureImage.setOnClickListener(this);
        maskView = view.findViewById(R.id.picture_receive_image_mask);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);

        if (item instanceof CustomSmileMessageVo) {
            CustomSmileMessageVo pictureItem = (CustomSmileMessageVo) item;
            // Size comes from customSmileVo and is applied to both the image and the mask so the
            // border matches the picture.
            adjustSmileSize(pictureItem.customSmileVo, pictureImage, maskView);

            pictureImage.setTag(item);
            // content holds the image reference: GIFs get auth params appended to it, other images
            // become a download URL, and without metadata the raw content is loaded; empty content
            // loads nothing.
            if (!TextUtils.isEmpty(pictureItem.content)) {
                String url = pictureItem.content;
                if (pictureItem.customSmileVo != null) {
                    if (pictureItem.customSmileVo.isGif()) {
                        url = CoreHelper.appendAuthParams(pictureItem.content);
                    } else {
                        url = CoreHelper.buildDownloadUrl(pictureItem.content);
                    }
                }
                loadPicture(url, pictureImage);
            }
            pictureImage.setOnLongClickListener(longClickListener);
            // The border on the mask marks isNeedBack messages.
            setBubbleBorderBackground(maskView,item.isNeedBack);
        }
    }
}
