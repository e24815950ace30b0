/*
 * Binds VideoRoomListActivity's back icon, list and two text buttons to its package-private fields
 * by id, with no click listeners; the activity sets those itself. unbind clears the fields once
 * and throws if it is called again.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class VideoRoomListActivity_ViewBinding implements Unbinder {
	private VideoRoomListActivity target;

	public VideoRoomListActivity_ViewBinding(VideoRoomListActivity target, View source) {
		this.target = target;

		target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.orderMeetTv = Utils.findRequiredViewAsType(source, R.id.order_meet_tv, "field 'orderMeetTv'", TextView.class);
		target.startMeetTv = Utils.findRequiredViewAsType(source, R.id.start_meet_tv, "field 'startMeetTv'", TextView.class);
	}

	@Override
	public void unbind() {
		VideoRoomListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is nulled before the fields, so a second call fails at the check above.
		this.target = null;

		target.backFi = null;
		target.recyclerView = null;
		target.orderMeetTv = null;
		target.startMeetTv = null;
	}
}
