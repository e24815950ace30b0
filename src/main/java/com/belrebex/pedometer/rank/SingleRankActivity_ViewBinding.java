/*
 * Connects a SingleRankActivity to its layout. The constructor finds the required empty view and
 * sends clicks on the back view to back. unbind nulls the field and detaches that listener,
 * throwing if called twice.
 */
package com.belrebex.pedometer.rank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.pedometer.R;

public class SingleRankActivity_ViewBinding implements Unbinder {
  private SingleRankActivity target;

  private View backView;

  public SingleRankActivity_ViewBinding(final SingleRankActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.sev_rank, "field 'emptyView'", StandardEmptyView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // Stored so unbind can clear the listener attached below.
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
    SingleRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
