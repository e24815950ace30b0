/*
 * Shows custom smiles in a grid in one of two modes set by editMode. In edit mode (value 1), only
 * the smiles are listed, and those in selectedSmiles show a flag. Any other value adds one
 * trailing item of view type 0 after the smiles. Every item view is tagged with its adapter
 * position and shares the single click listener, so the listener can tell which position was
 * tapped. setEditMode rebinds every item.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.uban.R;

import java.io.File;
import java.util.List;

public class CustomSmileEditAdapter extends RecyclerView.Adapter {
    private List<CustomSmileEntity> smiles;
    private int itemHeight = 0;
    private View.OnClickListener listener;
    private int editMode;
    private List<CustomSmileEntity> selectedSmiles;

    public CustomSmileEditAdapter(Activity activity, List<CustomSmileEntity> smiles, List<CustomSmileEntity> selectedSmiles, View.OnClickListener listener) {
        this.smiles = smiles;
        this.selectedSmiles = selectedSmiles;
        this.listener = listener;
        // Example: if dip2px returns 12 on a screen 1080 px wide, itemHeight is (1080 - 12) / 4 =
        // 267 px.
        itemHeight = (activity.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(activity, 4)) / 4;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        // A full refresh is needed because the mode changes both the item count and the view type
        // of the last position.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode == 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customsmile_edit_item, null);
        RecyclerView.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(layoutParams);
        if (viewType == 0) {
            View topView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customsmile_show_top_item, null);
            topView.setLayoutParams(layoutParams);
            return new TopItemHolder(topView);
        } else {
            return new SmileItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SmileItemHolder) {
            SmileItemHolder holder = (SmileItemHolder) viewHolder;
            // Smile positions match list indexes directly because the extra item, when present,
            // comes after all the smiles.
            CustomSmileEntity smile = smiles.get(i);
            holder.itemView.setTag(i);
            holder.itemView.setOnClickListener(listener);
            String url = smile.getUrl();
            // A local file path that exists is loaded instead of the remote url.
            if (!TextUtils.isEmpty(smile.getPath()) && new File(smile.getPath()).exists()) {
                url = "file://" + smile.getPath();
            }
            CoreHelper.loadImage(url, smile.getIsGif(), holder.image, false);
            // selectedSmiles is read only in edit mode, so any entries it holds are not shown in
            // the other mode.
            if (editMode == 1 && selectedSmiles.contains(smiles.get(i))) {
                holder.flag.setVisibility(View.VISIBLE);
            } else {
                holder.flag.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof TopItemHolder) {
            TopItemHolder holder = (TopItemHolder) viewHolder;
            holder.itemView.setTag(i);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 smiles outside edit mode there are 4 items; position 3 has type 0 and
        // positions 0 to 2 have type 1.
        if (editMode != 1 && position == getItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (editMode == 1) {
            return smiles == null ? 0 : smiles.size();
        }
        // Outside edit mode, a null or empty list still yields the single trailing item, whereas
        // edit mode yields none.
        return smiles == null ? 1 : smiles.size() == 0 ? 1 : 1 + smiles.size();
    }

    private class SmileItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        ImageView flag;

        public SmileItemHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_item);
            flag = (ImageView) itemView.findViewById(R.id.image_flag);
        }
    }

    private class TopItemHolder extends RecyclerView.ViewHolder {

        public TopItemHolder(View itemView) {
            super(itemView);
        }
    }
}
