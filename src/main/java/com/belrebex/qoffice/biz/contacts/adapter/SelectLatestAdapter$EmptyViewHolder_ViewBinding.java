/*
 * Binds and releases the empty-state view of SelectLatestAdapter.EmptyViewHolder through
 * ButterKnife.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.emptyview.StandardEmptyView;

public class SelectLatestAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SelectLatestAdapter.EmptyViewHolder target;

  public SelectLatestAdapter$EmptyViewHolder_ViewBinding(SelectLatestAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the emptyview id is missing from source or is not a StandardEmptyView.
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'commonEmptyView'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    SelectLatestAdapter.EmptyViewHolder target = this.target;
    // A second unbind fails, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonEmptyView = null;
  }
}
