/*
 * Fills the two hour-row fields of a RoomListTimeTableView from a view tree when constructed, and
 * clears them in unbind. Each binding can be unbound only once.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds the time table's two hour rows from its inflated content.
 */
public class RoomListTimeTableView_ViewBinding implements Unbinder {
  private RoomListTimeTableView target;

  public RoomListTimeTableView_ViewBinding(RoomListTimeTableView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks either id, so a layout without both rows fails
    // here and not on first use.
    target.rowLayout1 = Utils.findRequiredViewAsType(source, R.id.row_layout1, "field 'rowLayout1'", LinearLayout.class);
    target.rowLayout2 = Utils.findRequiredViewAsType(source, R.id.row_layout2, "field 'rowLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomListTimeTableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowLayout1 = null;
    target.rowLayout2 = null;
  }
}
