/*
 * Shows a custom sticker or picture the user sent inside the outgoing frame from
 * SendMessageViewHolder. getContentView inflates the layout and keeps the image and mask.
 * bindContent sizes both, then picks a URL that prefers a local file still on the device over the
 * server copy, loads it when non-empty, and draws the bubble border on the mask.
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

import java.io.File;

/**
 * 自己发送的图片类型
 */
public class SentPictureViewHolder extends SendMessageViewHolder {

    private View maskView;
    private SimpleDraweeView pictureImage;

    public SentPictureViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_picture, null);
        super.bindViews2(view);


        pictureImage = (SimpleDraweeView) view.findViewById(R.id.picture_send_image);
        pictureImage.setOnClickListener(this);
        maskView = view.findViewById(R.id.picture_send_image_mask);
        return view;
    }


    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);
        if (item instanceof CustomSmileMessageVo) {
            CustomSmileMessageVo pictureItem = (CustomSmileMessageVo) item;

            // Image and mask are sized together from the sticker metadata.
            adjustSmileSize(pictureItem.customSmileVo, pictureImage, maskView);

            pictureImage.setTag(item);
            pictureImage.setOnLongClickListener(longClickListener);

            // content is the fallback URL when neither rule below applies.
            String url = pictureItem.content;
            if(pictureItem.customSmileVo!=null){
                String imagePath = pictureItem.customSmileVo.getPath();
                boolean isPathExist=false;
                if(!TextUtils.isEmpty(imagePath)){
                    File imageFile = new File(imagePath);
                    if(imageFile!=null&&imageFile.exists()){
                        url ="file://"+imagePath;
                        isPathExist=true;
                    }
                }

                // Without that file, GIFs get auth params appended to content and other images
                // become a download URL.
                if((!isPathExist)&&!TextUtils.isEmpty(pictureItem.content)){
                    if(pictureItem.customSmileVo.isGif()){
                        url = CoreHelper.appendAuthParams(pictureItem.content);
                    }else{
                        url = CoreHelper.buildDownloadUrl(pictureItem.content);
                    }
                }
            }else{
                // Without metadata a non-empty content becomes a download URL.
                if(!TextUtils.isEmpty(pictureItem.content)){
                    url = CoreHelper.buildDownloadUrl(pictureItem.content);
                }
            }
            // An empty URL loads nothing, so the previous image stays.
            if(!TextUtils.isEmpty(url)) {
                loadPicture(url, pictureImage);
            }
            setBubbleBorderBackground(maskView,item.isNeedBack);

        }
    }

}
