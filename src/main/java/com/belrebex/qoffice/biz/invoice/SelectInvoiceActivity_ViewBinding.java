/*
 * Wires a SelectInvoiceActivity's mRecyclerView to the rv_list view inside source and keeps the
 * activity only until unbind, which may run once.
 */
package com.belrebex.qoffice.biz.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds SelectInvoiceActivity's list, and unbind clears it again.
 */
public class SelectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectInvoiceActivity target;

  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectInvoiceActivity target = this.target;
    // A second unbind finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
