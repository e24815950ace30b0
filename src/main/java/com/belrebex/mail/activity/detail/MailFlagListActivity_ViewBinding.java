/*
 * Connects MailFlagListActivity's annotated fields and click methods to views in a given root
 * view, and releases them again. The constructor looks up each required view by id, stores it in
 * the activity field, and gives the new-mail and account toggle buttons debounced click listeners
 * that call goSendEmail and goShow. unbind clears the fields and listeners, and can run only once
 * per instance.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MailFlagListActivity_ViewBinding implements Unbinder {
  private MailFlagListActivity target;

  private View switchingAccountView;

  private View actionNewEmailView;

  /**
   * Each findRequired lookup fails with an error naming the field if the id is missing or the view
   * has the wrong type, so the layout must contain all of these ids.
   */
  public MailFlagListActivity_ViewBinding(final MailFlagListActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.actionSearch = Utils.findRequiredView(source, com.belrebex.uban.R.id.search, "field 'actionSearch'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.action_new_email, "field 'actionNewEmail' and method 'goSendEmail'");
    target.actionNewEmail = view;
    actionNewEmailView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely after one
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSendEmail();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.switching_account, "field 'switchingAccount' and method 'goShow'");
    // The toggle view is kept twice: cast to ToggleButton for the field, and as a plain View so
    // unbind can remove its listener.
    target.switchingAccount = Utils.castView(view, com.belrebex.uban.R.id.switching_account, "field 'switchingAccount'", ToggleButton.class);
    switchingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShow();
      }
    });
    target.noFileLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.no_file, "field 'noFileLayout'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.loading, "field 'loadingLayout'", LinearLayout.class);
    target.msg_list = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_list, "field 'msg_list'", ListView.class);
  }

  @Override
  public void unbind() {
    MailFlagListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.title = null;
    target.actionSearch = null;
    target.actionNewEmail = null;
    target.switchingAccount = null;
    target.noFileLayout = null;
    target.loadingLayout = null;
    target.msg_list = null;

    // Listeners are cleared after the fields, using the views saved in this binding, since the
    // activity's fields are already null here.
    actionNewEmailView.setOnClickListener(null);
    actionNewEmailView = null;
    switchingAccountView.setOnClickListener(null);
    switchingAccountView = null;
  }
}
