/*
 * ButterKnife binding for AutoSignDialog: the constructor fills mTvTips from tv_tips and routes
 * clicks on ll_container to goDetail, and unbind undoes both.
 */
package com.belrebex.qoffice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class AutoSignDialog_ViewBinding implements Unbinder {
  private AutoSignDialog target;

  private View viewContainer;

  public AutoSignDialog_ViewBinding(final AutoSignDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'goDetail'");
    viewContainer = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has handled, so a
    // double tap runs goDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDetail();
      }
    });
  }

  @Override
  public void unbind() {
    AutoSignDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
