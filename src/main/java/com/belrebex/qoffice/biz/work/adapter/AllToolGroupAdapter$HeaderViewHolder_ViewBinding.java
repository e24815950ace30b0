/*
 * Looks up the header row's icon container and edit label in its layout and stores them in a
 * HeaderViewHolder, then nulls both fields on unbind. The binder holds the holder only until
 * unbind runs, and a repeated unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AllToolGroupAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AllToolGroupAdapter.HeaderViewHolder target;

  public AllToolGroupAdapter$HeaderViewHolder_ViewBinding(AllToolGroupAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AllToolGroupAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.editTv = null;
  }
}
