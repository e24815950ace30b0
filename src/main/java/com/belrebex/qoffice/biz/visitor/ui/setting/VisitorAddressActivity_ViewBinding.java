/*
 * Connects VisitorAddressActivity's view fields to the views in its layout and sends clicks on the
 * add button to onViewClicked. unbind clears those references and the click listener. It may run
 * only once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VisitorAddressActivity_ViewBinding implements Unbinder {
  private VisitorAddressActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewAddBtn;

  public VisitorAddressActivity_ViewBinding(final VisitorAddressActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, com.belrebex.base.R.id.add_btn, "field 'addBtn'", LinearLayout.class);
    viewAddBtn = view;
    // The debouncing listener ignores rapid repeat taps, so the editor screen is not opened twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorAddressActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addBtn = null;

    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
