/*
 * Connects AddGroupActivity's annotated fields to views in the inflated layout and routes taps on
 * the join view to clickJionGroup. The constructor looks up each required view, casting it where
 * the field type needs that; unbind reverses this and may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;

public class AddGroupActivity_ViewBinding implements Unbinder {

	private AddGroupActivity target;

	private View groupAddView;

	public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
		this.target = target;

		View view;
		target.mGridView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'mGridView'", GroupAvatarItemView.class);
		target.mGroupName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_name, "field 'mGroupName'", TextView.class);
		// The join view is both a field and a click source, so it is also kept in groupAddView,
		// where unbind can find it to remove the listener.
		view = Utils.findRequiredView(source, R.id.group_add, "field 'mGroupAdd' and method 'clickJionGroup'");
		target.mGroupAdd = view;
		groupAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickJionGroup();
			}
		});
		target.mGroupLayout = Utils.findRequiredView(source, R.id.group_layout, "field 'mGroupLayout'");
		target.mAddDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_group_desc, "field 'mAddDesc'", TextView.class);
	}

	@Override
	public void unbind() {
		AddGroupActivity target = this.target;
		// A second call throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGridView = null;
		target.mGroupName = null;
		target.mGroupAdd = null;
		target.mGroupLayout = null;
		target.mAddDesc = null;

		groupAddView.setOnClickListener(null);
		groupAddView = null;
	}
}
