/*
 * Binds WxOrAliPayDialog's seven view fields from a source view for ButterKnife and clears them on
 * unbind(). Each found view is assigned directly to the dialog's package-visible fields.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

public class WxOrAliPayDialog_ViewBinding implements Unbinder {
  private WxOrAliPayDialog target;

  public WxOrAliPayDialog_ViewBinding(WxOrAliPayDialog target, View source) {
    this.target = target;

    // A missing id throws here; the typed lookups below also throw if the view is of another
    // class, such as bottom_hint_tv not being a TextView.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.imageItemView = Utils.findRequiredViewAsType(source, R.id.image_item_view, "field 'imageItemView'", ImageItemView.class);
    target.goPayTv = Utils.findRequiredViewAsType(source, R.id.go_pay_tv, "field 'goPayTv'", TextView.class);
    target.bottomHintTv = Utils.findRequiredViewAsType(source, R.id.bottom_hint_tv, "field 'bottomHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WxOrAliPayDialog target = this.target;
    // With target already null, a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.cancelTv = null;
    target.titleTv = null;
    target.hintTv = null;
    target.imageItemView = null;
    target.goPayTv = null;
    target.bottomHintTv = null;
  }
}
