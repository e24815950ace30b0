/*
 * Binds video thumbnails for both sent and received video holders. initViews must run once after
 * the layout is inflated, before bindData: it caches the views and gives the thumbnail rounded
 * corners. bindData runs per bind. It wires taps to the holder, sizes the image from the video
 * dimensions, and loads a local thumbnail if the file exists, otherwise the download URL. It then
 * sets the duration text and the bubble border.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.uban.R;

import java.io.File;

/**
 * Desc: 发送和接受视频数据结构一样，公用View Helper
 */
public class VedioViewHelper {

    private SimpleDraweeView imageView;
    private View maskView;
    private TextView sizeView;
    private TextView durationView;

    public void initViews(View convertView) {

        imageView = (SimpleDraweeView) convertView.findViewById(R.id.vedio_image);
        maskView = convertView.findViewById(R.id.vedio_image_mask);
        sizeView = (TextView) convertView.findViewById(R.id.vedio_size);
        durationView = (TextView) convertView.findViewById(R.id.vedio_duration);

        //设置圆角
        RoundingParams roundingParams = new RoundingParams();
        // The 4 dp radius is converted to pixels for the current screen, e.g. 12 px at density 3.
        roundingParams.setCornersRadius(DensityUtils.dipToPx(AppContext.getContext(), 4.0F));
        imageView.getHierarchy().setRoundingParams(roundingParams);
    }

    public void bindData(MessageVo vo, MessageViewHolder holder) {

        // Tag and listeners are set before the type check, so even a message that is not a video
        // stays clickable through the holder.
        imageView.setTag(vo);
        imageView.setOnClickListener(holder);
        imageView.setOnLongClickListener(holder.longClickListener);

        if (vo instanceof VedioMessageVo) {
            VedioMessageVo vedioMessageVo = (VedioMessageVo) vo;
            if (vedioMessageVo.vedioVo != null) {
                // The holder sizes both the image and its mask from the video's width and height,
                // so the mask covers the thumbnail exactly.
                holder.adjustPictureSize(vedioMessageVo.vedioVo.getWidth(), vedioMessageVo.vedioVo.getHeight(),
                        imageView, maskView);

                imageView.setTag(vedioMessageVo);
                imageView.setOnLongClickListener(holder.longClickListener);

                boolean isLocal = false;
                String url = vedioMessageVo.vedioVo.getPictureUrl();
                if (vedioMessageVo.vedioVo != null && !TextUtils.isEmpty(vedioMessageVo.vedioVo.getPicturePath())) {
                    File file = new File(vedioMessageVo.vedioVo.getPicturePath());
                    if (file.exists()) {
                        url = "file://" + vedioMessageVo.vedioVo.getPicturePath();
                        isLocal = true;
                    }
                }

                // Only remote URLs go through buildDownloadUrl; a local file URL is used as it is.
                if (!isLocal) {
                    url = CoreHelper.buildDownloadUrl(url);
                }

                // An empty URL skips loading, so the image view keeps whatever it last showed.
                if (!TextUtils.isEmpty(url)) {
                    holder.loadPicture(url, imageView);
                }

                // Duration is written as "0:" plus seconds, padded to two digits: 7 gives "0:07",
                // 42 gives "0:42".
                if (((VedioMessageVo) vo).vedioVo.getDuration() > 9) {
                    durationView.setText("0:" + vedioMessageVo.vedioVo.getDuration());
                } else {
                    durationView.setText("0:0" + vedioMessageVo.vedioVo.getDuration());
                }

                // The border on the mask reflects the isNeedBack flag, so flagged videos look like
                // other flagged bubbles.
                holder.setBubbleBorderBackground(maskView, vedioMessageVo.isNeedBack);
            }
        }
    }
}
