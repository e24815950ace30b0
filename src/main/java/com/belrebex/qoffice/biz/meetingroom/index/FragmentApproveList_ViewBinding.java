/*
 * Attaches FragmentApproveList's fields and click handlers to its inflated view and removes them
 * again. The title_btn view is looked up once and serves both as the titleBtn field and as the
 * onViewClicked target, while back has only a click handler. Both listeners are debounced. unbind
 * nulls the fields, removes the listeners and throws if it is called twice.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class FragmentApproveList_ViewBinding implements Unbinder {
  private FragmentApproveList target;

  private View titleBtnView;
  private View backView;

  public FragmentApproveList_ViewBinding(final FragmentApproveList target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
    // One local is reused for each view that needs a listener, and each such view is kept in a
    // field so unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_btn, "field 'titleBtn' and method 'onViewClicked'");
    target.titleBtn = Utils.castView(view, R.id.title_btn, "field 'titleBtn'", TextView.class);
    titleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // empty_view comes from the base module's R, while the other ids come from the app's R.
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentApproveList target = this.target;
    // A second call finds target already cleared and throws instead of detaching the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.titleBtn = null;
    target.emptyView = null;

    // Removing the listeners stops the views from reaching the fragment through their click
    // handlers.
    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
