/*
 * Grid adapter whose only change is the tap action: tapping an image opens ShowImageActivity's
 * circle image viewer with the whole list, starting at the tapped index.
 */
package com.belrebex.qoffice.biz.circle.widget;

import android.content.Context;

import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.im.ShowImageActivity;

import java.util.List;

public class ImagePreviewAdapter extends NineGridAdapter {

    public ImagePreviewAdapter(Context context, List<ImageVO> urlList) {
        super(context, urlList);
    }

    @Override
    protected void onImageClick(Context context, NineGridView nineGridView, int index, List<ImageVO> list) {
        ShowImageActivity.startCircleImages(context, list, index);
    }

}
