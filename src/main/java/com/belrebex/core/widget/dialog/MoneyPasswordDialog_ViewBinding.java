/*
 * Wires a MoneyPasswordDialog's view fields to views found by id in the source view and clears
 * them again on unbind. findRequiredView and findRequiredViewAsType throw an exception naming the
 * field if an id is missing or the view has the wrong type, so the layout must contain all seven
 * ids. unbind may run only once; a second call throws.
 */
package com.belrebex.core.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.uban.R;

public class MoneyPasswordDialog_ViewBinding implements Unbinder {
  private MoneyPasswordDialog target;

  public MoneyPasswordDialog_ViewBinding(MoneyPasswordDialog target, View source) {
    this.target = target;

    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", GridPasswordView.class);
    // contentLayout's id comes from the base module's R class, unlike the other ids here.
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoneyPasswordDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.cancelTv = null;
    target.titleTv = null;
    target.moneyTv = null;
    target.hintTv = null;
    target.passwordView = null;
    target.contentLayout = null;
  }
}
