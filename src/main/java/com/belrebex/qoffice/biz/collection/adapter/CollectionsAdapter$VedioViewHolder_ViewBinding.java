/*
 * Binds a video item's holder on top of the shared header. The cover image, the mask laid over it,
 * and the size and duration labels are looked up by id and stored on the holder, and unbind nulls
 * all four before the parent clears its fields.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

/**
 * Adds the video cover, its mask, size and duration on top of the shared header binding.
 */
public class CollectionsAdapter$VedioViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.VedioViewHolder target;

  public CollectionsAdapter$VedioViewHolder_ViewBinding(CollectionsAdapter.VedioViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.vedio_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // The mask is bound as a plain View, so any widget type is accepted under this id, unlike the
    // typed lookups around it.
    target.mask = Utils.findRequiredView(source, R.id.vedio_image_mask, "field 'mask'");
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.vedio_size, "field 'sizeView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.vedio_duration, "field 'durationView'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.VedioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mask = null;
    target.sizeView = null;
    target.durationView = null;

    super.unbind();
  }
}
