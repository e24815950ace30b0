/*
 * Connects a PraiseMeActivity to its layout. The constructor looks up the praised-list recycler
 * view and the empty view by id and assigns them to the activity's fields, then sends clicks on
 * the back view to the activity's back method. unbind reverses all of it.
 */
package com.belrebex.pedometer.rank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.pedometer.R;

public class PraiseMeActivity_ViewBinding implements Unbinder {
  private PraiseMeActivity target;

  private View backView;

  public PraiseMeActivity_ViewBinding(final PraiseMeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_praised_list, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
    target.mStandardEmptyView = Utils.findRequiredViewAsType(source, R.id.sev_praise, "field 'mStandardEmptyView'", StandardEmptyView.class);
    // The back view is looked up only to attach the listener, and it is kept in backView so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PraiseMeActivity target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStandardEmptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
