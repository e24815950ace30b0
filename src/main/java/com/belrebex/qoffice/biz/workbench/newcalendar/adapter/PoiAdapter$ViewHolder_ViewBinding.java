/*
 * Fills the three view fields of a PoiAdapter.ViewHolder from its item view at construction and
 * nulls them again in unbind. Each lookup is required, so a layout without one of the ids makes
 * construction throw, naming the field. unbind works once; a second call throws because target is
 * already cleared.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar.adapter;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of PoiAdapter.ViewHolder and wires its click handlers; unbind() undoes all of it.
 */
public class PoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiAdapter.ViewHolder target;

  public PoiAdapter$ViewHolder_ViewBinding(final PoiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.address_tv, "field 'addressTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.desc_tv, "field 'descTv'", TextView.class);
    // Bound as a plain View, so no type check is made on it.
    target.divideLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.divide_line, "field 'divideLine'");
  }

  @Override
  public void unbind() {
    PoiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.descTv = null;
    target.divideLine = null;
  }
}
