/*
 * Connects a ToolGroupView.ViewHolder to its item layout. The constructor looks up six views by id
 * in source and assigns them to the holder's fields, and it throws if any of them is missing or
 * has the wrong type. unbind clears those fields and can run only once per binding, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class ToolGroupView$ViewHolder_ViewBinding implements Unbinder {
  private ToolGroupView.ViewHolder target;

  public ToolGroupView$ViewHolder_ViewBinding(ToolGroupView.ViewHolder target, View source) {
    this.target = target;

    // bg_layout is resolved from com.belrebex.base.R and the rest from com.belrebex.uban.R, matching
    // the holder's @BindView ids.
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
    target.iconView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.icon_view, "field 'iconView'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_fi, "field 'statusFi'", FontIcon.class);
    target.appDot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.app_dot, "field 'appDot'", ImageView.class);
    target.appDotNew = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.app_dot_new, "field 'appDotNew'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolGroupView.ViewHolder target = this.target;
    // target is read into a local before the field is nulled, so the holder's fields can still be
    // cleared through the local while any later unbind call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLayout = null;
    target.iconView = null;
    target.nameTv = null;
    target.statusFi = null;
    target.appDot = null;
    target.appDotNew = null;
  }
}
