/*
 * Connects AddressListDialog's annotated fields and click methods to the inflated views, then
 * releases them. The constructor fails fast if any required view is missing. It fills the two
 * fields and attaches debounced listeners that call addAddress, closePage and onClose. Each
 * clicked view is kept so that unbind can detach its listener, and unbind can succeed only once.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddressListDialog_ViewBinding implements Unbinder {
  private AddressListDialog target;

  private View viewAddAddress;

  private View viewContainer;

  private View viewClose;

  public AddressListDialog_ViewBinding(final AddressListDialog target, View source) {
    this.target = target;

    View view;
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    // One lookup serves both the text field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress' and method 'addAddress'");
    target.mTvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
    // This id comes from the base module's resources, not the app's own R.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.ll_container, "method 'closePage'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddress = null;
    target.mTvAddAddress = null;

    // The listeners capture the dialog, so clearing them stops the views from keeping it
    // reachable.
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
