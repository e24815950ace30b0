package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** A selected department's row; the adapter sets textView once it has found it. */
public class BranchViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public BranchViewHolder(View itemView) {
        super(itemView);
    }
}
