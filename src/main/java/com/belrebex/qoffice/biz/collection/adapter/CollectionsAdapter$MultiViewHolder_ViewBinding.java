/*
 * Binds the two preview lines (name and content pairs) of a multi-message row on top of the common
 * row fields, which the super constructor fills from the same view. unbind clears these four
 * fields first, then delegates so the common fields and the parent's own target are cleared too.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.R;

public class CollectionsAdapter$MultiViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  /**
   * Shadows the parent's private target; both point at the same holder.
   */
  private CollectionsAdapter.MultiViewHolder target;

  public CollectionsAdapter$MultiViewHolder_ViewBinding(CollectionsAdapter.MultiViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.content1, "field 'content1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.content2, "field 'content2'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.MultiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1 = null;
    target.content1 = null;
    target.name2 = null;
    target.content2 = null;

    super.unbind();
  }
}
