/*
 * Binds a location item's holder. After the parent binds the shared header, the place title, map
 * picture and city line are found by id and stored on the holder; unbind works in reverse,
 * clearing these three fields before the parent clears its own.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

/**
 * Adds the place title, city line and map picture on top of the shared header binding.
 */
public class CollectionsAdapter$PositionViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.PositionViewHolder target;

  public CollectionsAdapter$PositionViewHolder_ViewBinding(CollectionsAdapter.PositionViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.positionTitleTv = Utils.findRequiredViewAsType(source, R.id.position_title_tv, "field 'positionTitleTv'", TextView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", SimpleDraweeView.class);
    target.cityPositionTv = Utils.findRequiredViewAsType(source, R.id.city_position_tv, "field 'cityPositionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.PositionViewHolder target = this.target;
    // The null check stops a second unbind, and because target is nulled before the fields, a
    // repeated call always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTitleTv = null;
    target.picView = null;
    target.cityPositionTv = null;

    super.unbind();
  }
}
