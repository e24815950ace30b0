/*
 * Fills WithdrawPasswordDialog's six view fields from a source view for ButterKnife and nulls them
 * on unbind(). The constructor assigns each found view directly to the dialog's package-visible
 * fields.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.uban.R;

public class WithdrawPasswordDialog_ViewBinding implements Unbinder {
  private WithdrawPasswordDialog target;

  public WithdrawPasswordDialog_ViewBinding(WithdrawPasswordDialog target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing; the typed ones also throw when the view has a
    // different class.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", GridPasswordView.class);
    // content_layout is resolved through the base module's R class rather than this app's.
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawPasswordDialog target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.cancelTv = null;
    target.titleTv = null;
    target.moneyTv = null;
    target.passwordView = null;
    target.contentLayout = null;
  }
}
