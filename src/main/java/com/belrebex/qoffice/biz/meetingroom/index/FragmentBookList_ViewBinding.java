/*
 * Ties FragmentBookList's fields and its two click handlers to its inflated view and releases them
 * on unbind. Each view is found by id and cast to the field type, failing with the quoted
 * description when it is missing. The title_btn view backs both the titleBtn field and
 * onViewClicked. Clicks go through debounced listeners, and unbind clears target first, then the
 * fields, then both listeners, throwing if it has already run.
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

public class FragmentBookList_ViewBinding implements Unbinder {
  private FragmentBookList target;

  private View titleBtnView;
  private View backView;

  public FragmentBookList_ViewBinding(final FragmentBookList target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_btn, "field 'titleBtn' and method 'onViewClicked'");
    // The view already found is cast rather than looked up again, so the field and the listener
    // share one instance.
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
    // back is only a click target with no field, so it is found without a cast.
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
    FragmentBookList target = this.target;
    // A second unbind throws here, before it would dereference listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.titleBtn = null;
    target.emptyView = null;

    // Detaching the listeners stops the views from reaching the fragment through their click
    // handlers.
    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
