/*
 * Adds the text row's content view to the common row bindings: the super constructor binds the
 * shared fields, this one binds contentTv, and unbind clears contentTv before super.unbind clears
 * the rest.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CollectionsAdapter$TextViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.TextViewHolder target;

  public CollectionsAdapter$TextViewHolder_ViewBinding(CollectionsAdapter.TextViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.TextViewHolder target = this.target;
    // Throws on a second unbind because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    super.unbind();
  }
}
