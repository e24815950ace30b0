/*
 * Binds the rv_record RecyclerView into TrailMyReceivedActivity's field and clears it again on
 * unbind.
 */
package com.belrebex.qoffice.biz.trail.presenter.myreceived;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class TrailMyReceivedActivity_ViewBinding implements Unbinder {
  private TrailMyReceivedActivity target;

  public TrailMyReceivedActivity_ViewBinding(TrailMyReceivedActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrailMyReceivedActivity target = this.target;
    // A second unbind call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
