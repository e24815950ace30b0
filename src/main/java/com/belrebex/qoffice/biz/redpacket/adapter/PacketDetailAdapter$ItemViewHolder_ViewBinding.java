/*
 * Binds the six view fields of a sub-packet row holder to views found by id in the row's root, and
 * nulls them again on unbind. Each lookup is a required one, so the row layout must hold every id
 * with a matching view type. unbind may run only once, because it clears its holder reference
 * first.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class PacketDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PacketDetailAdapter.ItemViewHolder target;

  public PacketDetailAdapter$ItemViewHolder_ViewBinding(PacketDetailAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // timeTv is resolved through the base module's R class, unlike the other ids here.
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.descFi = Utils.findRequiredViewAsType(source, R.id.desc_fi, "field 'descFi'", FontIcon.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PacketDetailAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.titleTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.descFi = null;
    target.descTv = null;
  }
}
