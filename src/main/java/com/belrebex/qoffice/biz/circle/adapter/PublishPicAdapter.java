/*
 * Drives the picture grid of the post editor: up to nine image tiles plus a trailing add tile. It
 * supports drag to reorder, swipe or a delete button to remove, tap to preview, and a tap on the
 * add tile to open the multi-picture selector. The images list is shared by reference with the
 * caller and changed in place by moves and removals, so the caller sees every change. Item count
 * and view type both come from the list size, and each removal path checks whether the add tile
 * must reappear.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.DragViewHolder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PublishPicAdapter extends RecyclerView.Adapter implements DragHelperAdapter {

    private List<ImageVO> images;

    private Activity activity;

    public PublishPicAdapter(Activity activity, List<ImageVO> images) {
        this.activity = activity;
        this.images = images;
    }

    /**
     * Swaps the list without notifying; rows change only once the caller notifies the adapter.
     */
    public void setImages(List<ImageVO> images) {
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View root = LayoutInflater.from(activity).inflate(R.layout.publish_pic_item, parent, false);
                return new ImageViewHolder(root);
            case 1:
                View add = LayoutInflater.from(activity).inflate(R.layout.publish_add_item, parent, false);
                return new AddViewHolder(add);
            // getItemViewType only yields 0 or 1, so this branch is not reached.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageVO imageVO = images.get(position);
            ((ImageViewHolder) holder).bindData(imageVO);
        }
    }

    @Override
    public int getItemCount() {
        // Example: a null or empty list gives 1, the add tile alone; three images give 4, with the
        // add tile at position 3; nine or more give 9 and no add tile, so images past the ninth
        // are not shown.
        if (CollectionUtils.isEmpty(images)) {
            return 1;
        }
        if (images.size() >= 9) {
            return 9;
        }
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (!CollectionUtils.isEmpty(images)) {
            // At nine or more images every position is an image tile; below that, the position
            // equal to the size is the add tile, e.g. position 3 with three images returns 1.
            if (images.size() >= 9) {
                return 0;
            }
            if (position < images.size()) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is reordered before notifying, so the next bind reads the new order.
        CollectionUtils.move(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The add tile holds no image, so a swipe of it only puts it back.
        if (getItemViewType(position) == 1) {
            notifyItemChanged(position);
            return;
        }
        images.remove(position);
        notifyItemRemoved(position);
        // From nine images to eight, the add tile comes back after them.
        if (images.size() == 8) {
            notifyItemInserted(8);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder implements DragViewHolder {

        SimpleDraweeView imageView;

        ImageView deleteView;

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }

        ImageViewHolder(View root) {
            super(root);

            imageView = (SimpleDraweeView) root.findViewById(R.id.drawee_view);
            deleteView = (ImageView) root.findViewById(R.id.delete_iv);

            // Builds an attachment for every image so the viewer can page through all of them,
            // opening at the tapped one. The tapped image is matched with equals, so if two
            // entries are equal the later index wins.
            imageView.setOnClickListener(v -> {
                ImageVO image = (ImageVO) root.getTag();
                int index = 0;
                ArrayList<AttachmentVO> images1 = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    ImageVO imageVO = images.get(i);
                    if (image.equals(imageVO)) {
                        index = i;
                    }
                    AttachmentVO attachment = new AttachmentVO();
                    String url = imageVO.getUrl();
                    if (url.startsWith("http")) {
                        attachment.setOriginalUrl(imageVO.getUrl());
                    } else {
                        attachment.setOriginalUrl("file://" + imageVO.getUrl());
                    }
                    images1.add(attachment);
                }
                ShowImageActivity.startAttachments(activity, images1, index, 1);
            });

            deleteView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind, so it follows
                // drags and earlier removals.
                int position = getAdapterPosition();
                images.remove(position);
                notifyItemRemoved(position);
                // From nine images to eight, the add tile comes back after them.
                if (images.size() == 8) {
                    notifyItemInserted(8);
                }
            });
        }

        void bindData(ImageVO imageVO) {
            // The tag is set before the empty-URL return, so the preview click can still find this
            // image.
            itemView.setTag(imageVO);

            try {
                if (TextUtils.isEmpty(imageVO.getUrl())) {
                    return;
                }
                if (imageVO.getUrl().startsWith("http")) {
                    imageView.setImageURI(imageVO.getUrl());
                } else {
                    // Local files are loaded resized to 75dp by 75dp; any exception while loading
                    // is swallowed and the tile is left as it was.
                    CoreHelper.loadResizedImage(imageView
                            , Uri.parse("file://" + imageVO.getUrl())
                            , DensityUtils.dp2px(activity, 75.0F)
                            , DensityUtils.dp2px(activity, 75.0F));
                }
            } catch (Exception e) {

            }
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {

        AddViewHolder(View root) {
            super(root);
            root.setOnClickListener(v -> {
                // The current image count goes to the selector, zero when the list is null or
                // empty.
                MultiPictureSelectorActivity.startWithCount(activity, CollectionUtils.isEmpty(images) ? 0 : images.size(), 10001, 9);
            });
        }
    }
}
