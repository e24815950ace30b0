/*
 * Binds the thirteen view fields of a MeetingRoomListAdapter.RoomItemViewHlder to the child views
 * of one inflated room row, and clears them in unbind. It runs from ButterKnife.bind inside the
 * holder's constructor. That constructor reads viewItem's background right after binding, so
 * viewItem must already be set here. Unbind clears target first, so calling it a second time
 * throws IllegalStateException rather than nulling the fields twice.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.meetingroom.view.RoomListTimeTableView;
import com.belrebex.uban.R;

public class MeetingRoomListAdapter$RoomItemViewHlder_ViewBinding implements Unbinder {
    private MeetingRoomListAdapter.RoomItemViewHlder target;

    public MeetingRoomListAdapter$RoomItemViewHlder_ViewBinding(MeetingRoomListAdapter.RoomItemViewHlder target, View source) {
        this.target = target;

        target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
        // viewItem is the view whose background the adapter removes for suspended rooms and
        // restores for active ones.
        target.viewItem = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'viewItem'", RelativeLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        // The timetable is looked up under the time_layout id and cast to RoomListTimeTableView.
        // The layout must hold that exact view type at that id, or the lookup throws.
        target.timeTable = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeTable'", RoomListTimeTableView.class);
        target.suspendIcon = Utils.findRequiredView(source, R.id.suspend_icon, "field 'suspendIcon'");
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        // Only btnLayout takes its id from the base R class; every other id here comes from
        // com.belrebex.uban.R.
        target.btnLayout = Utils.findRequiredView(source, com.belrebex.base.R.id.btn_layout, "field 'btnLayout'");
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
        target.btnSuspend = Utils.findRequiredViewAsType(source, R.id.btn_suspend, "field 'btnSuspend'", TextView.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MeetingRoomListAdapter.RoomItemViewHlder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind hit the check above.
        this.target = null;

        target.roomNameTv = null;
        target.remarkTv = null;
        target.viewItem = null;
        target.itemLayout = null;
        target.timeTable = null;
        target.suspendIcon = null;
        target.deviceList = null;
        target.locationTv = null;
        target.btnLayout = null;
        target.btnEdit = null;
        target.btnSuspend = null;
        target.btnDel = null;
        target.statusTv = null;
    }
}
