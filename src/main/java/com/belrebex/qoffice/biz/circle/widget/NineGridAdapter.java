/*
 * Base adapter that hands NineGridView its image list, builds each cell view and receives taps;
 * subclasses override onImageClick, since the base version does nothing.
 */
package com.belrebex.qoffice.biz.circle.widget;

import android.content.Context;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.uban.R;

import java.io.Serializable;
import java.util.List;

/**
 * 宫格View适配器
 */
public abstract class NineGridAdapter implements Serializable {
    protected Context context;
    private List<ImageVO> images;

    public NineGridAdapter(Context context, List<ImageVO> urlList) {
        this.context = context;
        this.images = urlList;
    }

    /**
     * Builds a cell that center-crops its image and shows the circle_img_bg drawable until the
     * picture loads; NineGridView calls this only when it has no cached view for an index.
     */
    protected SimpleDraweeView createImageView(Context context) {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.circle_img_bg));
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setHierarchy(hierarchy);
        return imageView;
    }

    /**
     * Called from each cell's click listener with the adapter's full list, not the trimmed one the
     * grid shows.
     */
    protected void onImageClick(Context context, NineGridView nineGridView, int index, List<ImageVO> list) {
    }

    public List<ImageVO> getImages() {
        return images;
    }
}
