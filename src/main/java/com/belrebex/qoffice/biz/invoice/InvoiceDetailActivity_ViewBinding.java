/*
 * Wires InvoiceDetailActivity to its layout. The constructor looks up each annotated view in
 * source and assigns it to the activity's fields. It forwards long presses on the six field views
 * to copyItem, and clicks on edit, copy and back to editInvoice, copy and onBack. Each view that
 * gets a listener is also kept in a field here so unbind can detach it. unbind may run only once:
 * it nulls the activity's view fields and removes the listeners.
 */
package com.belrebex.qoffice.biz.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private InvoiceDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it. The row containers and the image get no
   * listener and are not kept.
   */
  private View viewTvName;

  private View viewTvTaxNum;

  private View viewTvAddress;

  private View viewTvPhoneNum;

  private View viewTvBankName;

  private View viewTvBankAccount;

  private View viewTvEdit;

  private View viewBtnCopy;

  private View viewBack;

  /**
   * A missing id makes Utils.findRequiredView or findRequiredViewAsType throw, and the quoted text
   * names the field or method affected. A view of the wrong class fails in castView.
   */
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // tv_name resolves from com.belrebex.base.R while the other ids use com.belrebex.uban.R. This
    // matches the activity's annotations, so both must change together.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'copyItem'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps the
    // activity reachable until unbind removes it. castParam turns the pressed View into the
    // TextView that copyItem expects, and copyItem's return value reports whether the press was
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyItem(Utils.castParam(p0, "onLongClick", 0, "copyItem", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_tax_num, "field 'mTvTaxNum' and method 'copyItem'");
    target.mTvTaxNum = Utils.castView(view, com.belrebex.uban.R.id.tv_tax_num, "field 'mTvTaxNum'", TextView.class);
    viewTvTaxNum = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyItem(Utils.castParam(p0, "onLongClick", 0, "copyItem", 0, TextView.class));
      }
    });
    // The row container has no listener, so it is found and cast in one call and not stored here.
    target.mLlTaxNum = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_tax_num, "field 'mLlTaxNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_address, "field 'mTvAddress' and method 'copyItem'");
    target.mTvAddress = Utils.castView(view, com.belrebex.uban.R.id.tv_address, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyItem(Utils.castParam(p0, "onLongClick", 0, "copyItem", 0, TextView.class));
      }
    });
    target.mLlAddress = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_phone_num, "field 'mTvPhoneNum' and method 'copyItem'");
    target.mTvPhoneNum = Utils.castView(view, com.belrebex.uban.R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    viewTvPhoneNum = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyItem(Utils.castParam(p0, "onLongClick", 0, "copyItem", 0, TextView.class));
      }
    });
    target.mLlPhoneNum = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_phone_num, "field 'mLlPhoneNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_bank_name, "field 'mTvBankName' and method 'copyItem'");
    target.mTvBankName = Utils.castView(view, com.belrebex.uban.R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    viewTvBankName = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyItem(Utils.castParam(p0, "onLongClick", 0, "copyItem", 0, TextView.class));
      }
    });
    target.mLlBankName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_bank_account, "field 'mTvBankAccount' and method 'copyItem'");
    target.mTvBankAccount = Utils.castView(view, com.belrebex.uban.R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    viewTvBankAccount = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyItem(Utils.castParam(p0, "onLongClick", 0, "copyItem", 0, TextView.class));
      }
    });
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_edit, "field 'mEditView' and method 'editInvoice'");
    target.mEditView = Utils.castView(view, com.belrebex.uban.R.id.tv_edit, "field 'mEditView'", TextView.class);
    viewTvEdit = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs, so
    // a fast double tap calls editInvoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInvoice();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.img_qrcode, "field 'mImageView'", ImageView.class);
    // btn_copy and back have no field in the activity, only a handler, so the description names
    // only the method.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_copy, "method 'copy'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBack receives the clicked view because its signature takes one; copy and editInvoice
        // take none.
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call fails fast here instead of dereferencing the listener views that the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    target.mTvName = null;
    target.mTvTaxNum = null;
    target.mLlTaxNum = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mTvPhoneNum = null;
    target.mLlPhoneNum = null;
    target.mTvBankName = null;
    target.mLlBankName = null;
    target.mTvBankAccount = null;
    target.mLlBankAccount = null;
    target.mEditView = null;
    target.mImageView = null;

    // Each kept view loses its listener through the same setter that added it: long-click for the
    // six fields, click for edit, copy and back. This removal is what releases the activity
    // captured by those listeners.
    viewTvName.setOnLongClickListener(null);
    viewTvName = null;
    viewTvTaxNum.setOnLongClickListener(null);
    viewTvTaxNum = null;
    viewTvAddress.setOnLongClickListener(null);
    viewTvAddress = null;
    viewTvPhoneNum.setOnLongClickListener(null);
    viewTvPhoneNum = null;
    viewTvBankName.setOnLongClickListener(null);
    viewTvBankName = null;
    viewTvBankAccount.setOnLongClickListener(null);
    viewTvBankAccount = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
