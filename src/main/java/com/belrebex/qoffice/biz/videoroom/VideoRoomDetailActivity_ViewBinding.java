/*
 * Connects VideoRoomDetailActivity to its inflated layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the activity's package-private fields. It also
 * wraps clicks on the back and more views in a debouncing listener that forwards them to the
 * activity's onClick. unbind undoes this once: it clears the fields and the two click listeners
 * and drops the target, so a second call throws.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;

public class VideoRoomDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value afterwards marks the bindings as cleared.
	 */
	private VideoRoomDetailActivity target;

	/**
	 * These two views are kept only so that unbind can remove their click listeners.
	 */
	private View moreFiView;
	private View backView;

	public VideoRoomDetailActivity_ViewBinding(VideoRoomDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is absent or the view has another type, and
		// the quoted text names the field in that error.
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
		// The more view is both a bound field and a click source, so it is found once and then
		// cast, stored and given a listener.
		view = Utils.findRequiredView(source, com.belrebex.uban.R.id.more_fi, "field 'moreFi' and method 'onClick'");
		target.moreFi = Utils.castView(view, com.belrebex.uban.R.id.more_fi, "field 'moreFi'", FontIcon.class);
		moreFiView = view;
		// DebouncingOnClickListener drops a click that follows another too closely, and it passes
		// the view to onClick so that its id selects the branch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.memberStatueTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_statue_tv, "field 'memberStatueTv'", TextView.class);
		target.memberArrowIv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_arrow_iv, "field 'memberArrowIv'", FontIcon.class);
		target.memberLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member_layout, "field 'memberLayout'", RelativeLayout.class);
		target.readedStatusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.readed_status_layout, "field 'readedStatusLayout'", MemberStatusLayout.class);
		target.bodyScrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
		target.avatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
		target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.name_tv, "field 'nameTv'", TextView.class);
		target.subjectTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.subject_tv, "field 'subjectTv'", TextView.class);
		target.orderTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
		// The status image id comes from a different R class than the other views.
		target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
		target.orderRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.order_remind_tv, "field 'orderRemindTv'", TextView.class);
		target.orderRemindLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.order_remind_layout, "field 'orderRemindLayout'", LinearLayout.class);
		target.recallFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recall_fi, "field 'recallFi'", FontIcon.class);
		target.recallTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recall_tv, "field 'recallTv'", TextView.class);
		target.recallLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recall_layout, "field 'recallLayout'", LinearLayout.class);
		target.openVideoTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.open_video_tv, "field 'openVideoTv'", TextView.class);
		// The back view is found only for its click; no field receives it.
		view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		VideoRoomDetailActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTv = null;
		target.moreFi = null;
		target.memberStatueTv = null;
		target.memberArrowIv = null;
		target.memberLayout = null;
		target.readedStatusLayout = null;
		target.bodyScrollView = null;
		target.avatarView = null;
		target.nameTv = null;
		target.subjectTv = null;
		target.orderTimeTv = null;
		target.statusIv = null;
		target.orderRemindTv = null;
		target.orderRemindLayout = null;
		target.recallFi = null;
		target.recallTv = null;
		target.recallLayout = null;
		target.openVideoTv = null;

		// Clearing the listeners drops the anonymous classes that still reference the activity.
		moreFiView.setOnClickListener(null);
		moreFiView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
