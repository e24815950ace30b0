/*
 * Binds rv_record to the activity's RecyclerView field and clears it again on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.trail.presenter.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class TrailRecordActivity_ViewBinding implements Unbinder {
  private TrailRecordActivity target;

  public TrailRecordActivity_ViewBinding(TrailRecordActivity target, View source) {
    this.target = target;

    // Throws if the layout has no rv_record view of type RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrailRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
