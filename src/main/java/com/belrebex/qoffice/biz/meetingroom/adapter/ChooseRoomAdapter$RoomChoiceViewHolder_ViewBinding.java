/*
 * Wires the views of one room row into the fields of a ChooseRoomAdapter.RoomChoiceViewHolder, and
 * later clears them. The constructor looks up each id in the source view and assigns the result
 * straight into the holder's package-private fields, so the holder does no lookups of its own.
 * unbind() reverses this exactly once. The two calls must run in that order, and the binder keeps
 * the holder only between them.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChooseRoomAdapter$RoomChoiceViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind() sets this to null, which is how a second unbind is detected.
     */
    private ChooseRoomAdapter.RoomChoiceViewHolder target;

    /**
     * source must be the inflated row view. Every id below must be present in it, or construction
     * fails before the holder is complete.
     */
    public ChooseRoomAdapter$RoomChoiceViewHolder_ViewBinding(ChooseRoomAdapter.RoomChoiceViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type. The message text is only for that error.
        target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
        target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
        target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", LinearLayout.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        target.seatTv = Utils.findRequiredViewAsType(source, R.id.seat_tv, "field 'seatTv'", TextView.class);
        target.seatLayout = Utils.findRequiredViewAsType(source, R.id.seat_layout, "field 'seatLayout'", LinearLayout.class);
        target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'deviceTv'", TextView.class);
        target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
        target.memoTv = Utils.findRequiredViewAsType(source, R.id.memo_tv, "field 'memoTv'", TextView.class);
        target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memo_layout, "field 'memoLayout'", LinearLayout.class);
        target.memberArrowFi = Utils.findRequiredViewAsType(source, R.id.member_arrow_fi, "field 'memberArrowFi'", FontIcon.class);
        // These two are looked up without a type check because the holder declares them as plain
        // View fields. Any widget may carry these ids.
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
        target.approveTv = Utils.findRequiredView(source, R.id.approve_tv, "field 'approveTv'");
    }

    @Override
    public void unbind() {
        // The holder is copied to a local and the field is cleared before the views are nulled. A
        // repeated call then finds null and throws instead of silently running again.
        ChooseRoomAdapter.RoomChoiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkFi = null;
        target.roomNameTv = null;
        target.orderTimeTv = null;
        target.orderTimeLayout = null;
        target.locationTv = null;
        target.locationLayout = null;
        target.seatTv = null;
        target.seatLayout = null;
        target.deviceTv = null;
        target.deviceLayout = null;
        target.memoTv = null;
        target.memoLayout = null;
        target.memberArrowFi = null;
        target.dividerView = null;
        target.approveTv = null;
    }
}
