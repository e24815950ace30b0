/*
 * Fills the holder's two half-hour marker views and its hour label from one inflated row. unbind
 * then nulls those fields, so the holder stops referencing the row's views.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RoomListTimeTableView$MViewHolder_ViewBinding implements Unbinder {
  private RoomListTimeTableView.MViewHolder target;

  public RoomListTimeTableView$MViewHolder_ViewBinding(RoomListTimeTableView.MViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the message names the field it was meant
    // for.
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomListTimeTableView.MViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.rightView = null;
    target.timeTv = null;
  }
}
