/*
 * Stores the title and the two action buttons in OrgProblemActivity's fields and sends clicks on
 * both buttons to its onViewClicked. unbind, allowed once, nulls the fields and removes the
 * listeners.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;

public class OrgProblemActivity_ViewBinding implements Unbinder {
  private OrgProblemActivity target;

  private View viewConnectAdmin;

  private View viewConnectService;

  public OrgProblemActivity_ViewBinding(final OrgProblemActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.connect_admin, "field 'connectAdmin' and method 'onViewClicked'");
    target.connectAdmin = Utils.castView(view, com.belrebex.uban.R.id.connect_admin, "field 'connectAdmin'", TextView.class);
    viewConnectAdmin = view;
    // Debouncing drops a second click before the next frame, so a quick double tap opens one
    // screen or makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.connect_service, "field 'connectService' and method 'onViewClicked'");
    target.connectService = Utils.castView(view, com.belrebex.uban.R.id.connect_service, "field 'connectService'", TextView.class);
    viewConnectService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrgProblemActivity target = this.target;
    // The first unbind clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.connectAdmin = null;
    target.connectService = null;

    // Detaching the listeners drops their references to the activity.
    viewConnectAdmin.setOnClickListener(null);
    viewConnectAdmin = null;
    viewConnectService.setOnClickListener(null);
    viewConnectService = null;
  }
}
