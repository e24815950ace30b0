/*
 * Binds SelectPayDialog's six view fields from a source view for ButterKnife and clears them on
 * unbind(). The constructor writes each found view straight into the dialog's package-visible
 * fields.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

public class SelectPayDialog_ViewBinding implements Unbinder {
  private SelectPayDialog target;

  public SelectPayDialog_ViewBinding(SelectPayDialog target, View source) {
    this.target = target;

    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    // backFi must be a FontIcon, just as the three pay rows must be ImageItemViews; a missing id
    // or a view of another class makes the lookup throw during construction.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back_fi, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.redPayView = Utils.findRequiredViewAsType(source, R.id.red_pay_view, "field 'redPayView'", ImageItemView.class);
    target.wxPayView = Utils.findRequiredViewAsType(source, R.id.wx_pay_view, "field 'wxPayView'", ImageItemView.class);
    target.aliPayView = Utils.findRequiredViewAsType(source, R.id.ali_pay_view, "field 'aliPayView'", ImageItemView.class);
  }

  @Override
  public void unbind() {
    SelectPayDialog target = this.target;
    // After the first unbind() the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.backFi = null;
    target.titleTv = null;
    target.redPayView = null;
    target.wxPayView = null;
    target.aliPayView = null;
  }
}
