/*
 * Binds a MyReceivedRecordAdapter.HeaderHolder's txtDate to the TextView found under txt_date, and
 * clears it on unbind.
 */
package com.belrebex.qoffice.biz.trail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MyReceivedRecordAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MyReceivedRecordAdapter.HeaderHolder target;

  public MyReceivedRecordAdapter$HeaderHolder_ViewBinding(MyReceivedRecordAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the header layout has no TextView with txt_date.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReceivedRecordAdapter.HeaderHolder target = this.target;
    // The first unbind nulls target, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
  }
}
