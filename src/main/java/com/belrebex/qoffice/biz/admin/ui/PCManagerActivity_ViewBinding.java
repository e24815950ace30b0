/*
 * Attaches a debounced click listener to scan_layout that calls the activity's onViewClicked. The
 * view is kept here so that unbind can detach the listener. unbind may run only once, and a second
 * call throws.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class PCManagerActivity_ViewBinding implements Unbinder {
  private PCManagerActivity target;

  /**
   * This is the only place the view is held, so unbind can remove the listener without looking up
   * the view again.
   */
  private View scanLayoutView;

  public PCManagerActivity_ViewBinding(final PCManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_layout, "method 'onViewClicked'");
    scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This clears target before the listener, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
  }
}
