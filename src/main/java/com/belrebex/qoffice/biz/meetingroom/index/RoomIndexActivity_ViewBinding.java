/*
 * Binds RoomIndexActivity's tab host, content frame, tab containers and tab icons from a view
 * tree. Clicks on the three tab containers go to onViewClicked through debounced listeners. Every
 * lookup is required, so a layout lacking any of these IDs fails during construction. unbind
 * clears the activity's fields and detaches the three listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.FragmentTabHost;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class RoomIndexActivity_ViewBinding implements Unbinder {
  private RoomIndexActivity target;

  /**
   * The three clickable containers are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View tabRoomView;

  private View tabBookView;

  private View tabApprovalView;

  public RoomIndexActivity_ViewBinding(final RoomIndexActivity target, View source) {
    this.target = target;

    View view;
    // tabcontent uses the platform android.R.id.tabcontent, the same ID that onCreate passes to
    // mTabHost.setup as the fragment container.
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabRoomIcon = Utils.findRequiredViewAsType(source, R.id.tab_room_icon, "field 'tabRoomIcon'", FontIcon.class);
    // The same view is stored in tabRoom and used as the click source. Book and approval repeat
    // this pattern, and all three share one handler that tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.tab_room, "field 'tabRoom' and method 'onViewClicked'");
    target.tabRoom = Utils.castView(view, R.id.tab_room, "field 'tabRoom'", LinearLayout.class);
    tabRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabBookIcon = Utils.findRequiredViewAsType(source, R.id.tab_book_icon, "field 'tabBookIcon'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.tab_book, "field 'tabBook' and method 'onViewClicked'");
    target.tabBook = Utils.castView(view, R.id.tab_book, "field 'tabBook'", LinearLayout.class);
    tabBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabApprovalIcon = Utils.findRequiredViewAsType(source, R.id.tab_approval_icon, "field 'tabApprovalIcon'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.tab_approval, "field 'tabApproval' and method 'onViewClicked'");
    target.tabApproval = Utils.castView(view, R.id.tab_approval, "field 'tabApproval'", LinearLayout.class);
    tabApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    RoomIndexActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabcontent = null;
    target.tabRoomIcon = null;
    target.tabRoom = null;
    target.tabBookIcon = null;
    target.tabBook = null;
    target.tabApprovalIcon = null;
    target.tabApproval = null;
    target.mTabHost = null;

    tabRoomView.setOnClickListener(null);
    tabRoomView = null;
    tabBookView.setOnClickListener(null);
    tabBookView = null;
    tabApprovalView.setOnClickListener(null);
    tabApprovalView = null;
  }
}
