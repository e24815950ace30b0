/*
 * Connects InfoErrorActivity's three buttons to its onClick method and can remove that wiring
 * again. The constructor looks up each view in source, and findRequiredView fails if one is
 * missing. It then sets a debouncing listener on each view that forwards the click to target. The
 * views are kept in fields so that unbind can clear their listeners.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class InfoErrorActivity_ViewBinding implements Unbinder {
  private InfoErrorActivity target;

  private View ibButton2View;

  private View ibButtonView;

  private View btRecommendView;

  public InfoErrorActivity_ViewBinding(final InfoErrorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_button2, "method 'onClick'");
    ibButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_button, "method 'onClick'");
    ibButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.bt_recommend, "method 'onClick'");
    btRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibButton2View.setOnClickListener(null);
    ibButton2View = null;
    ibButtonView.setOnClickListener(null);
    ibButtonView = null;
    btRecommendView.setOnClickListener(null);
    btRecommendView = null;
  }
}
