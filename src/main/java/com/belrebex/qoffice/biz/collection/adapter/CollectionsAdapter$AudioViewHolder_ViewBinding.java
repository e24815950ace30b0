/*
 * Binds an audio item's holder. The parent constructor fills the shared header views first, then
 * this one adds the voice clip view, and unbind clears it before handing over to the parent.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.uban.R;

/**
 * Adds the voice clip view on top of the shared header binding.
 */
public class CollectionsAdapter$AudioViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.AudioViewHolder target;

  public CollectionsAdapter$AudioViewHolder_ViewBinding(CollectionsAdapter.AudioViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the row layout has no view under this id or it is not a ChatPlayView; the quoted
    // text names the field in that message.
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", ChatPlayView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.AudioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordView = null;

    super.unbind();
  }
}
