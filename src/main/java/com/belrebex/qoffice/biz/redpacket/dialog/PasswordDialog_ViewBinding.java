/*
 * Populates a PasswordDialog's view fields from a source view and clears them again, as a
 * ButterKnife Unbinder. The constructor looks up each required view by id and assigns it straight
 * into the target's package-visible fields. unbind() nulls those same fields once, after which the
 * binding is spent.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.uban.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  private PasswordDialog target;

  public PasswordDialog_ViewBinding(PasswordDialog target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source; the typed variants below also
    // throw when the view is not of the given class, and content_layout is resolved through the
    // base module's R class.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", GridPasswordView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PasswordDialog target = this.target;
    // Clearing target before the fields makes a second unbind() throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.cancelTv = null;
    target.titleTv = null;
    target.hintTv = null;
    target.passwordView = null;
    target.contentLayout = null;
  }
}
