/*
 * Assigns MemberViewHolder's avatar, state label, name label and delete icon from the row by id
 * and type, so the holder's constructor can use them right after its bind call; unbind drops all
 * four references.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class OrderPhoneMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private OrderPhoneMemberAdapter.MemberViewHolder target;

  public OrderPhoneMemberAdapter$MemberViewHolder_ViewBinding(
      OrderPhoneMemberAdapter.MemberViewHolder target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderPhoneMemberAdapter.MemberViewHolder target = this.target;
    // The null check makes unbind one-shot: the first call clears target, and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.stateTv = null;
    target.nameTv = null;
    target.deleteIv = null;
  }
}
