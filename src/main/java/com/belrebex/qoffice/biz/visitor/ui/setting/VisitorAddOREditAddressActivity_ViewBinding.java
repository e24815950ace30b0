/*
 * Wires VisitorAddOREditAddressActivity's three view fields, and the save button's click, to views
 * found under a root, and undoes this on unbind. Clicks pass through DebouncingOnClickListener
 * before reaching onViewClicked. The save button view is kept in its own field, so unbind can
 * still remove its click listener after the target's fields are nulled.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.LimitEditText;
import com.belrebex.uban.R;

public class VisitorAddOREditAddressActivity_ViewBinding implements Unbinder {
  private VisitorAddOREditAddressActivity target;

  private View saveBtnView;

  public VisitorAddOREditAddressActivity_ViewBinding(final VisitorAddOREditAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description names both the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", LimitEditText.class);
  }

  @Override
  public void unbind() {
    VisitorAddOREditAddressActivity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
    target.titleTv = null;
    target.contentEt = null;

    // Removing the listener stops the button from calling onViewClicked on an activity that has
    // been unbound.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
