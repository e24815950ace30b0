/*
 * Binds a picture item's holder by looking up its image view after the parent has bound the shared
 * header; unbind nulls it, then lets the parent clear the header fields.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

/**
 * Adds the picture on top of the shared header binding.
 */
public class CollectionsAdapter$PictureViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.PictureViewHolder target;

  public CollectionsAdapter$PictureViewHolder_ViewBinding(CollectionsAdapter.PictureViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id, or if that
    // view is not a SimpleDraweeView.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;

    super.unbind();
  }
}
