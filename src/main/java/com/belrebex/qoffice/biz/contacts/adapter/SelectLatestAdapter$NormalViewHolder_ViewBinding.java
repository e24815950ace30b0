/*
 * Binds and releases the name and count text views of SelectLatestAdapter.NormalViewHolder through
 * ButterKnife.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SelectLatestAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SelectLatestAdapter.NormalViewHolder target;

  public SelectLatestAdapter$NormalViewHolder_ViewBinding(SelectLatestAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or is not a TextView, so the layout must
    // provide both.
    target.name = Utils.findRequiredViewAsType(source, R.id.group_item_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.group_item_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLatestAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of running
    // twice.
    this.target = null;

    target.name = null;
    target.count = null;
  }
}
