/*
 * Wires the five view fields of a wage list row holder to their views in the row layout, and
 * clears them again. The constructor looks up each id under source and casts the view to the
 * field's type. unbind nulls the same fields and can succeed only once for each binding.
 */
package com.belrebex.qoffice.biz.wage.wagelist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WageListAdapter.ViewHolder target;

  public WageListAdapter$ViewHolder_ViewBinding(WageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WageListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.typeTv = null;
    target.time = null;
    target.tvLock = null;
    target.item = null;
  }
}
