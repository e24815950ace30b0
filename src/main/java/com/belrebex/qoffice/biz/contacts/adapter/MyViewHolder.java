/*
 * Minimal RecyclerView holder with an avatar field; its constructor only passes the item view up.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.core.widget.avatar.AvatarImageView;

class MyViewHolder extends RecyclerView.ViewHolder{
    AvatarImageView imageView;
    public MyViewHolder(View itemView) {
        super(itemView);
    }
}
