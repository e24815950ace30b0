/*
 * Looks up the three views of one approval row in the row view and stores them on the holder, then
 * releases the holder on unbind.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.uban.R;

/**
 * Fills the approval row holder's fields from the row view.
 */
public class RoomApproveAdapter$MViewHolder_ViewBinding implements Unbinder {
  private RoomApproveAdapter.MViewHolder target;

  public RoomApproveAdapter$MViewHolder_ViewBinding(RoomApproveAdapter.MViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the given class,
    // so a layout change fails when the row is bound.
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.approveLayout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'approveLayout'", LinearLayout.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
  }

  @Override
  public void unbind() {
    RoomApproveAdapter.MViewHolder target = this.target;
    // Only one unbind is allowed; the second call sees null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameTv = null;
    target.approveLayout = null;
    target.deviceList = null;
  }
}
