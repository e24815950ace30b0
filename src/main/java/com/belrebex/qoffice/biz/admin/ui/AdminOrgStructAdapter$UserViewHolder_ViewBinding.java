/*
 * Looks up the six views of a user row and stores them in UserViewHolder's fields, throwing when
 * an id is missing or a view has the wrong type. unbind clears them and throws if it is called a
 * second time.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class AdminOrgStructAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private AdminOrgStructAdapter.UserViewHolder target;

  public AdminOrgStructAdapter$UserViewHolder_ViewBinding(AdminOrgStructAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
    // edit_tv and item_layout come from the app's resource package and the rest from the base
    // package, matching the holder's annotations.
    target.editTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.edit_tv, "field 'editTv'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'name'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // line is stored as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.itemLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdminOrgStructAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.editTv = null;
    target.name = null;
    target.tvSubTitle = null;
    target.line = null;
    target.itemLayout = null;
  }
}
