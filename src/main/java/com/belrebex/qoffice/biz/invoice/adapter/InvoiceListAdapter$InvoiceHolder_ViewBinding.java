/*
 * Fills an InvoiceHolder's five text views and its container from one inflated invoice row, and
 * clears them on unbind. Each lookup fails at once when its id is missing from the row. The typed
 * lookups also fail when the view is not a TextView, while the container is taken as a plain View.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class InvoiceListAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private InvoiceListAdapter.InvoiceHolder target;

  public InvoiceListAdapter$InvoiceHolder_ViewBinding(InvoiceListAdapter.InvoiceHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTaxNumber = Utils.findRequiredViewAsType(source, R.id.txt_tax_number, "field 'mTxtTaxNumber'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTxtType'", TextView.class);
    target.mTxtViewDelete = Utils.findRequiredViewAsType(source, R.id.txt_view_delete, "field 'mTxtViewDelete'", TextView.class);
    target.mTxtViewEdit = Utils.findRequiredViewAsType(source, R.id.txt_view_edit, "field 'mTxtViewEdit'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, com.belrebex.base.R.id.ll_container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    InvoiceListAdapter.InvoiceHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTaxNumber = null;
    target.mTxtType = null;
    target.mTxtViewDelete = null;
    target.mTxtViewEdit = null;
    target.mContainer = null;
  }
}
