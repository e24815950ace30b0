/*
 * Fills the four view fields of the adapter's SendHeaderViewHolder from the inflated send header
 * row and clears them on unbind. A second unbind throws.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class PacketRecordsAdapter$SendHeaderViewHolder_ViewBinding implements Unbinder {
  private PacketRecordsAdapter.SendHeaderViewHolder target;

  public PacketRecordsAdapter$SendHeaderViewHolder_ViewBinding(
      PacketRecordsAdapter.SendHeaderViewHolder target, View source) {
    this.target = target;

    // The same ids appear in the receive header binding. This holder simply has no best_num_tv
    // field, so the send header layout needs only these four ids.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PacketRecordsAdapter.SendHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.totalTv = null;
    target.numTv = null;
  }
}
