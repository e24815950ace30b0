/*
 * Wires RedPayDialog's six view fields from a source view and clears them again for ButterKnife.
 * The constructor assigns each looked-up view into the dialog's package-visible fields, and
 * unbind() releases them a single time.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

public class RedPayDialog_ViewBinding implements Unbinder {
  private RedPayDialog target;

  public RedPayDialog_ViewBinding(RedPayDialog target, View source) {
    this.target = target;

    // A missing id throws during construction; the typed lookups also throw if the view is not of
    // the requested class, such as image_item_view not being an ImageItemView.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.imageItemView = Utils.findRequiredViewAsType(source, R.id.image_item_view, "field 'imageItemView'", ImageItemView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", GridPasswordView.class);
  }

  @Override
  public void unbind() {
    RedPayDialog target = this.target;
    // The null check makes a repeated unbind() fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.cancelTv = null;
    target.titleTv = null;
    target.hintTv = null;
    target.imageItemView = null;
    target.passwordView = null;
  }
}
