/*
 * RecyclerView view holder that exposes one package-visible avatar view, which the constructor
 * leaves unassigned.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.core.widget.avatar.AvatarImageView;

class AvatarViewHolder extends RecyclerView.ViewHolder {
    AvatarImageView avatar;

    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
