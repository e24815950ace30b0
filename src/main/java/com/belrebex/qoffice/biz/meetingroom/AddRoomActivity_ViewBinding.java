/*
 * A ButterKnife binder for AddRoomActivity. The constructor finds each view by id in source,
 * assigns it to the activity's fields, and routes clicks on back and right_tv to onViewClicked.
 * unbind reverses this. The two clickable views are kept in fields so their listeners can be
 * cleared later.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.edittext.EditTextLine;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.uban.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private AddRoomActivity target;

  private View backView;

  private View rightTvView;

  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditTextLine.class);
    target.locationEt = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'locationEt'", EditTextLine.class);
    target.seatEt = Utils.findRequiredViewAsType(source, R.id.seat_et, "field 'seatEt'", EditTextLine.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", LimitEditText.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
    // This id comes from a different R class than the others.
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.approvalTipTv = Utils.findRequiredViewAsType(source, R.id.approval_tip_tv, "field 'approvalTipTv'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap on save does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddRoomActivity target = this.target;
    // Reads and clears target first, so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.locationEt = null;
    target.seatEt = null;
    target.remarkEt = null;
    target.deviceList = null;
    target.title = null;
    target.approvalTipTv = null;
    target.switchBtn = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
