/*
 * Looks up the fourteen views of a MeetingBookRoomAdapter.ViewHolder by id in the row layout and
 * stores them in the holder's fields; unbind then clears them all. Most lookups also check the
 * view's class, but suspendIcon, suspendLayout and dateView are fetched as plain View. unbind
 * drops its target first, so a second call throws instead of clearing the fields twice.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MeetingBookRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingBookRoomAdapter.ViewHolder target;

  public MeetingBookRoomAdapter$ViewHolder_ViewBinding(MeetingBookRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The first three ids resolve through the base module's R and the rest through the uban R,
    // matching the annotations on the holder.
    target.dateMonthTv = Utils.findRequiredViewAsType(source, R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateTv2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_tv2, "field 'dateTv2'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_tv, "field 'statusTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    // findRequiredView skips the type check, so any View subclass with this id is accepted.
    target.suspendIcon = Utils.findRequiredView(source, com.belrebex.uban.R.id.suspend_icon, "field 'suspendIcon'");
    target.suspendLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.suspend_layout, "field 'suspendLayout'");
    target.peopleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.people_tv, "field 'peopleTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.dateView = Utils.findRequiredView(source, com.belrebex.uban.R.id.date_view, "field 'dateView'");
    // purposeTv is bound to room_purpose_tv, not to an id named purpose_tv.
    target.purposeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_purpose_tv, "field 'purposeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingBookRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.weekdayTv = null;
    target.roomNameTv = null;
    target.dateTv = null;
    target.dateTv2 = null;
    target.statusTv = null;
    target.itemLayout = null;
    target.suspendIcon = null;
    target.suspendLayout = null;
    target.peopleTv = null;
    target.reasonTv = null;
    target.dateView = null;
    target.purposeTv = null;
  }
}
