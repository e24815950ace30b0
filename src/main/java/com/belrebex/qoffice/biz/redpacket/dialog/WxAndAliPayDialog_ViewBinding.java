/*
 * Binds WxAndAliPayDialog's eight view fields from a source view for ButterKnife and clears them
 * on unbind(). Every found view is written straight into the dialog's package-visible fields.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

public class WxAndAliPayDialog_ViewBinding implements Unbinder {
  private WxAndAliPayDialog target;

  public WxAndAliPayDialog_ViewBinding(WxAndAliPayDialog target, View source) {
    this.target = target;

    // dialogBg is taken as a plain View; the rest are checked against their declared class, and a
    // missing id or a class mismatch throws during construction.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    // All three pay rows must be ImageItemViews in the layout, or these lookups throw.
    target.wxPayView = Utils.findRequiredViewAsType(source, R.id.wx_pay_view, "field 'wxPayView'", ImageItemView.class);
    target.aliPayView = Utils.findRequiredViewAsType(source, R.id.ali_pay_view, "field 'aliPayView'", ImageItemView.class);
    target.redPayView = Utils.findRequiredViewAsType(source, R.id.red_pay_view, "field 'redPayView'", ImageItemView.class);
    target.goPayTv = Utils.findRequiredViewAsType(source, R.id.go_pay_tv, "field 'goPayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WxAndAliPayDialog target = this.target;
    // Nulling target first makes a repeated unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.cancelTv = null;
    target.titleTv = null;
    target.hintTv = null;
    target.wxPayView = null;
    target.aliPayView = null;
    target.redPayView = null;
    target.goPayTv = null;
  }
}
