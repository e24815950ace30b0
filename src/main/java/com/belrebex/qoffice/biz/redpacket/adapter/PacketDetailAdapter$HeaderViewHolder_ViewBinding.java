/*
 * Binds the red-packet detail header holder's view fields to the views inside a given root, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType
 * or Utils.findRequiredView, which fail when a view is missing or has the wrong type. The header
 * layout must therefore contain all sixteen ids. unbind works once: it drops the holder reference
 * before nulling the fields, so a second call throws instead of running again.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class PacketDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, and that null is what
   * marks the binding as cleared.
   */
  private PacketDetailAdapter.HeaderViewHolder target;

  public PacketDetailAdapter$HeaderViewHolder_ViewBinding(PacketDetailAdapter.HeaderViewHolder target,
      View source) {
    // The reference is kept only so that unbind can reach the same holder later and null its
    // fields.
    this.target = target;

    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.wishTv = Utils.findRequiredViewAsType(source, R.id.wish_tv, "field 'wishTv'", TextView.class);
    target.positionLayout = Utils.findRequiredView(source, R.id.position_layout, "field 'positionLayout'");
    // This id comes from the base module's R class rather than the app's, so that module's id must
    // appear in the inflated header layout.
    target.positionTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.position_tv, "field 'positionTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.moneyUnitTv = Utils.findRequiredViewAsType(source, R.id.money_unit_tv, "field 'moneyUnitTv'", TextView.class);
    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.noBindHintTv = Utils.findRequiredViewAsType(source, R.id.no_bind_hint_tv, "field 'noBindHintTv'", TextView.class);
    target.noBindHelpFi = Utils.findRequiredViewAsType(source, R.id.no_bind_help_fi, "field 'noBindHelpFi'", FontIcon.class);
    target.hasBindHint1Tv = Utils.findRequiredViewAsType(source, R.id.has_bind_hint1_tv, "field 'hasBindHint1Tv'", TextView.class);
    target.hasBindHint2Tv = Utils.findRequiredViewAsType(source, R.id.has_bind_hint2_tv, "field 'hasBindHint2Tv'", TextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PacketDetailAdapter.HeaderViewHolder target = this.target;
    // Guards against a double unbind: after the first call, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIv = null;
    target.avatarView = null;
    target.nameTv = null;
    target.wishTv = null;
    target.positionLayout = null;
    target.positionTv = null;
    target.moneyTv = null;
    target.moneyUnitTv = null;
    target.withdrawTv = null;
    target.statusTv = null;
    target.divideLine = null;
    target.noBindHintTv = null;
    target.noBindHelpFi = null;
    target.hasBindHint1Tv = null;
    target.hasBindHint2Tv = null;
    target.hintLayout = null;
  }
}
