/*
 * Connects VisitorPurposeActivity's recyclerView to its layout and sends clicks on add_layout to
 * addWord and on back to clickBack, using debouncing listeners that ignore rapid repeat taps.
 * unbind clears the field and both listeners. It may run only once.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VisitorPurposeActivity_ViewBinding implements Unbinder {
  private VisitorPurposeActivity target;

  /**
   * Kept so unbind can detach the add listener.
   */
  private View viewAddLayout;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View viewBack;

  public VisitorPurposeActivity_ViewBinding(final VisitorPurposeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.add_layout, "method 'addWord'");
    viewAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorPurposeActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewAddLayout.setOnClickListener(null);
    viewAddLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
