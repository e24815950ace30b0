/*
 * Binds the emptyView field of a LoadMoreAdapter.EmptyHolder to the StandardEmptyView found under
 * empty_view, and releases it again on unbind.
 */
package com.belrebex.qoffice.biz.trail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.emptyview.StandardEmptyView;

public class LoadMoreAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private LoadMoreAdapter.EmptyHolder target;

  public LoadMoreAdapter$EmptyHolder_ViewBinding(LoadMoreAdapter.EmptyHolder target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    LoadMoreAdapter.EmptyHolder target = this.target;
    // Target is nulled right after this check, so a second unbind throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
