/*
 * Attaches the title, tax number and type text views plus the container of one selectable invoice
 * row to a SelectInvoiceAdapter.InvoiceHolder, and detaches them on unbind. A missing id, or a
 * view of the wrong class for one of the three TextView fields, makes the constructor fail.
 * Calling unbind twice throws because the first call clears the target.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SelectInvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private SelectInvoiceAdapter.InvoiceHolder target;

  public SelectInvoiceAdapter$InvoiceHolder_ViewBinding(SelectInvoiceAdapter.InvoiceHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTaxNumber = Utils.findRequiredViewAsType(source, R.id.txt_tax_number, "field 'mTxtTaxNumber'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTxtType'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, com.belrebex.base.R.id.ll_container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    SelectInvoiceAdapter.InvoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTaxNumber = null;
    target.mTxtType = null;
    target.mContainer = null;
  }
}
