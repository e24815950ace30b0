/*
 * Binds the four views of a member row (avatar, status label, name and delete icon) to its holder,
 * and nulls them in unbind. The member holder's constructor relies on all four being set, because
 * it attaches click listeners to them right after binding.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class PhoneSelectAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private PhoneSelectAdapter.MemberViewHolder target;

  public PhoneSelectAdapter$MemberViewHolder_ViewBinding(PhoneSelectAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from the row or
    // has another view type.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneSelectAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a later unbind throws instead of clearing an already released holder.
    this.target = null;

    target.avatarView = null;
    target.stateTv = null;
    target.nameTv = null;
    target.deleteIv = null;
  }
}
