/*
 * Binds the picture row's SimpleDraweeView from the row's root view into its holder and clears it
 * on unbind. The superclass does the shared header fields, so construction calls super first, and
 * unbind clears this field before delegating to super.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Adds the picture on top of the shared header binding done by super.
 */
public class MultiMsgAdapter$PictureViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
    /**
     * Kept for unbind; null once the bindings have been cleared.
     */
    private MultiMsgAdapter.PictureViewHolder target;

    public MultiMsgAdapter$PictureViewHolder_ViewBinding(MultiMsgAdapter.PictureViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Throws IllegalStateException if the id is absent from the row layout or names a view of
        // another type.
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        MultiMsgAdapter.PictureViewHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpleDraweeView = null;

        super.unbind();
    }
}
