/*
 * Binds MatchContactsActivity's back view and match button, sending clicks on both through
 * debouncing listeners to its onClick. unbind, which may run only once, clears the fields and the
 * listeners.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MatchContactsActivity_ViewBinding implements Unbinder {
  private MatchContactsActivity target;

  private View viewBack;

  private View viewBtnMatch;

  public MatchContactsActivity_ViewBinding(final MatchContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "field 'btnMatch' and method 'onClick'");
    // The button is cast after a plain lookup, so a view of another type under this id fails at
    // bind time.
    target.btnMatch = Utils.castView(view, R.id.btn_match, "field 'btnMatch'", Button.class);
    viewBtnMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.back = null;
    target.btnMatch = null;

    // The listeners are removed so the views no longer reference the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnMatch.setOnClickListener(null);
    viewBtnMatch = null;
  }
}
