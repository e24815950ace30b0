/*
 * Feeds a grid of picked picture paths followed by an "add" cell, with at most 8 cells in all.
 * View type 1 is the add cell and type 2 is a picture with a delete button. One click listener
 * serves both kinds, and each delete button is tagged with its path so the listener can tell which
 * picture to remove.
 */
package com.belrebex.qoffice.biz.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class FeedbackRecycleAdapter extends RecyclerView.Adapter {

    private String[] picPaths;
    private Context context = null;
    private int itemSize = 0;
    private View.OnClickListener clickListener;

    public FeedbackRecycleAdapter(String[] picPaths, int itemSize, View.OnClickListener clickListener) {
        this.picPaths = picPaths;
        this.itemSize = itemSize;
        this.clickListener = clickListener;
    }

    /**
     * Only the array is replaced here; the caller must call a notify method so the grid redraws.
     */
    public void setPicPaths(String[] picPaths) {
        this.picPaths = picPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The item is inflated without a parent and then given square itemSize-by-itemSize layout
        // params.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_pic_item, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        // The context is kept here because onBindViewHolder needs it to load the placeholder
        // drawable.
        context = parent.getContext();
        itemView.setLayoutParams(layoutParams);
        return new PicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            PicViewHolder picholder = (PicViewHolder) holder;
            if (getItemViewType(position) == 1) {
                picholder.deleteView.setVisibility(View.GONE);
                picholder.picView.setVisibility(View.GONE);
                picholder.addView.setVisibility(View.VISIBLE);
                picholder.addView.setOnClickListener(clickListener);
            } else if (getItemViewType(position) == 2) {
                picholder.deleteView.setVisibility(View.VISIBLE);
                picholder.picView.setVisibility(View.VISIBLE);
                picholder.addView.setVisibility(View.GONE);
                picholder.picView.loadImage(picPaths[position], 300,
                        context.getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_slt), null);
                // The tag is what lets the shared click listener find which path to delete.
                picholder.deleteView.setTag(picPaths[position]);
                picholder.deleteView.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (picPaths != null) {
            // While there are fewer than 8 paths, one extra cell is added for the add button: 3
            // paths give 4 cells and 7 give 8. With 8 or more paths the grid is capped at 8 cells
            // and has no add cell. A null array gives just the add cell.
            return picPaths.length < 8 ? picPaths.length + 1 : 8;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (picPaths == null || picPaths.length == 0) {
            return 1;
        }
        // This is true only at the cap, when every cell shows a picture and any paths past the
        // eighth are not shown.
        if (picPaths.length >= getItemCount()) {
            return 2;
        }
        // Below the cap the last cell is the add cell; with 3 paths, positions 0 to 2 are pictures
        // and position 3 is the add cell.
        if (position < getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        MagicImageView picView;
        FontIcon       addView;
        ImageView      deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            this.picView = (MagicImageView) itemView.findViewById(R.id.pic_view);
            this.deleteView = (ImageView) itemView.findViewById(R.id.pic_delete);
            this.addView = (FontIcon) itemView.findViewById(R.id.pic_add_view);
        }
    }
}
