/*
 * Fills the four view fields of the member tile's holder from its item layout by id, and sets them
 * back to null on unbind so the holder stops referencing those views.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class CreateVideoRoomMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private CreateVideoRoomMemberAdapter.MemberViewHolder target;

  public CreateVideoRoomMemberAdapter$MemberViewHolder_ViewBinding(
      CreateVideoRoomMemberAdapter.MemberViewHolder target, View source) {
    this.target = target;

    // The name string passed with each lookup is only used in the exception message thrown when a
    // required view is missing or has the wrong type.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateVideoRoomMemberAdapter.MemberViewHolder target = this.target;
    // The binding can be released once: after this call target is null, so a repeated unbind
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.stateTv = null;
    target.nameTv = null;
    target.deleteIv = null;
  }
}
