/*
 * Binds the eight child views of an admin card into a ViewHolder by id, and clears them again,
 * following ButterKnife's Unbinder contract. The ViewHolder constructor's ButterKnife.bind call is
 * what reaches this constructor, with the inflated card as the source.
 */
package com.belrebex.qoffice.biz.contacts.manager.contactadmin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class ContactAdminActivity$TubatuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactAdminActivity.TubatuAdapter.ViewHolder target;

  public ContactAdminActivity$TubatuAdapter$ViewHolder_ViewBinding(ContactAdminActivity.TubatuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the card layout lacks the id or the view has another type,
    // so the card layout must contain all eight ids with matching view classes.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'tvDepartment'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'tvPosition'", TextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
    target.chatIcon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chatIcon'", ImageView.class);
    target.chatTv = Utils.findRequiredViewAsType(source, R.id.chat_tv, "field 'chatTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactAdminActivity.TubatuAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw; nulling the holder's fields drops its
    // references to the card's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvPosition = null;
    target.callLayout = null;
    target.chatLayout = null;
    target.chatIcon = null;
    target.chatTv = null;
  }
}
