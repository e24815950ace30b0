/*
 * Binds the four video-row views (size text, duration text, cover image and mask) into the holder
 * and clears all four on unbind. The superclass binds the shared header fields, so the constructor
 * calls super before these lookups, and unbind clears these fields and then calls super.unbind.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Adds the video size, duration, cover and mask on top of the shared header binding done by super.
 */
public class MultiMsgAdapter$VedioViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
    /**
     * The holder being bound; set to null by unbind so a repeated unbind is detected.
     */
    private MultiMsgAdapter.VedioViewHolder target;

    public MultiMsgAdapter$VedioViewHolder_ViewBinding(MultiMsgAdapter.VedioViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or of the wrong view
        // type, so a layout lacking any of these four views fails here.
        target.sizeView = Utils.findRequiredViewAsType(source, R.id.vedio_size, "field 'sizeView'", TextView.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.vedio_duration, "field 'durationView'", TextView.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.vedio_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
        // The mask is only required to exist; it is kept as a plain View with no type check.
        target.mask = Utils.findRequiredView(source, R.id.vedio_image_mask, "field 'mask'");
    }

    @Override
    public void unbind() {
        MultiMsgAdapter.VedioViewHolder target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sizeView = null;
        target.durationView = null;
        target.simpleDraweeView = null;
        target.mask = null;

        super.unbind();
    }
}
