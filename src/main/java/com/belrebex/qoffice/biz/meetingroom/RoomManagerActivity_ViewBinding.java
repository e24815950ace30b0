/*
 * Connects RoomManagerActivity to its layout. The room list view goes into the activity's field,
 * and the admin button gets a click listener that calls onViewClicked; unbind clears the field and
 * detaches that listener.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the admin button.
   */
  private View adminBtnView;

  public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
    this.target = target;

    View view;
    target.roomList = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'roomList'", AutoLoadRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.admin_btn, "method 'onViewClicked'");
    adminBtnView = view;
    // The debouncing listener drops repeat taps until the main thread has run again, so one burst
    // opens the admin screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomManagerActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomList = null;

    adminBtnView.setOnClickListener(null);
    adminBtnView = null;
  }
}
