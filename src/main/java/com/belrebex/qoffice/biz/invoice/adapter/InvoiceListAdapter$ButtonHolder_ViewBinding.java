/*
 * Wires the two add buttons of the invoice list's bottom row into a ButtonHolder and releases them
 * again. The constructor looks up each button by id in the inflated row and fails if either one is
 * missing or is not a CustomizedButton. unbind may run only once.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class InvoiceListAdapter$ButtonHolder_ViewBinding implements Unbinder {
  private InvoiceListAdapter.ButtonHolder target;

  public InvoiceListAdapter$ButtonHolder_ViewBinding(InvoiceListAdapter.ButtonHolder target,
      View source) {
    this.target = target;

    target.mBtnAddPublic = Utils.findRequiredViewAsType(source, R.id.btn_add_public, "field 'mBtnAddPublic'", CustomizedButton.class);
    target.mBtnAddPersonal = Utils.findRequiredViewAsType(source, R.id.btn_add_personal, "field 'mBtnAddPersonal'", CustomizedButton.class);
  }

  @Override
  public void unbind() {
    InvoiceListAdapter.ButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAddPublic = null;
    target.mBtnAddPersonal = null;
  }
}
