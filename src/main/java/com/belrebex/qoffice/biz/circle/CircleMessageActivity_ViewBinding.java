/*
 * Connects CircleMessageActivity's three view fields to views found by id under a source view, and
 * sets them back to null on unbind, through ButterKnife's Unbinder contract.
 */
package com.belrebex.qoffice.biz.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CircleMessageActivity_ViewBinding implements Unbinder {
  private CircleMessageActivity target;

  public CircleMessageActivity_ViewBinding(CircleMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type. The quoted field text
    // names the failing field in the message.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleMessageActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.recyclerView = null;
  }
}
