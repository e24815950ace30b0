/*
 * Connects each view field of ChooseRoomActivity to its view by id and clears the fields again on
 * unbind. The constructor keeps the target, then looks up all 17 views inside the source view with
 * Utils.findRequiredViewAsType. Each lookup is required and passes the field name for its failure
 * message. unbind nulls the target first, so it works once and a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChooseRoomActivity_ViewBinding implements Unbinder {
  private ChooseRoomActivity target;

  /**
   * source is the view tree searched for every id; target is the activity whose package-visible
   * fields are assigned.
   */
  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    // This id comes from a different package's R class than the other lookups, so it must exist in
    // that resource set.
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.timeTitleTv = Utils.findRequiredViewAsType(source, R.id.time_title_tv, "field 'timeTitleTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", ListView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", SmileEditText.class);
    target.deleteFi = Utils.findRequiredViewAsType(source, R.id.delete_fi, "field 'deleteFi'", FontIcon.class);
    target.noRoomLayout = Utils.findRequiredViewAsType(source, R.id.no_room_layout, "field 'noRoomLayout'", LinearLayout.class);
    target.noRoomHintTv = Utils.findRequiredViewAsType(source, R.id.no_room_hint_tv, "field 'noRoomHintTv'", TextView.class);
    target.noRoomHintLayout = Utils.findRequiredViewAsType(source, R.id.no_room_hint_layout, "field 'noRoomHintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseRoomActivity target = this.target;
    // The null target marks bindings already released, so a second unbind fails loudly instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so no bound field is used
    // after unbind.
    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.timeTitleTv = null;
    target.timeLayout = null;
    target.endTimeTitleTv = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.startTimeTitleTv = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.listView = null;
    target.addressEt = null;
    target.deleteFi = null;
    target.noRoomLayout = null;
    target.noRoomHintTv = null;
    target.noRoomHintLayout = null;
  }
}
