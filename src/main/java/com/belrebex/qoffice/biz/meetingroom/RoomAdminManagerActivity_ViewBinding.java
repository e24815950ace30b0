/*
 * Connects RoomAdminManagerActivity to its layout. The admin list view is stored in the activity's
 * field, and the back view gets a click listener that calls onViewClicked; unbind undoes both.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RoomAdminManagerActivity_ViewBinding implements Unbinder {
  private RoomAdminManagerActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back view.
   */
  private View backView;

  public RoomAdminManagerActivity_ViewBinding(final RoomAdminManagerActivity target, View source) {
    this.target = target;

    View view;
    target.adminList = Utils.findRequiredViewAsType(source, R.id.admin_list, "field 'adminList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomAdminManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adminList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
