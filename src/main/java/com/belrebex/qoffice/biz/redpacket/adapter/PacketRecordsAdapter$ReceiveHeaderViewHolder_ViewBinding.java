/*
 * Fills the five view fields of the adapter's ReceiveHeaderViewHolder from its inflated row by
 * resource id and clears them on unbind. The constructor has to finish before unbind is called,
 * and unbind works only once.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class PacketRecordsAdapter$ReceiveHeaderViewHolder_ViewBinding implements Unbinder {
  private PacketRecordsAdapter.ReceiveHeaderViewHolder target;

  public PacketRecordsAdapter$ReceiveHeaderViewHolder_ViewBinding(
      PacketRecordsAdapter.ReceiveHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type. The avatar is cast to the app's AvatarImageView widget.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.bestNumTv = Utils.findRequiredViewAsType(source, R.id.best_num_tv, "field 'bestNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PacketRecordsAdapter.ReceiveHeaderViewHolder target = this.target;
    // The target was already nulled by an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.totalTv = null;
    target.numTv = null;
    target.bestNumTv = null;
  }
}
