/*
 * Connects a VoteCenterAdapter.ViewHolder to the views of one inflated vote row, and later
 * disconnects it. The constructor looks up each view by id in source and assigns it to the holder
 * field, cast to that field's type. unbind clears the same eight fields, so the holder no longer
 * refers to the row.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class VoteCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private VoteCenterAdapter.ViewHolder target;

  public VoteCenterAdapter$ViewHolder_ViewBinding(VoteCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from source or
    // the view has another type, so the row layout must contain all eight ids.
    target.readStatus = Utils.findRequiredViewAsType(source, R.id.read_status, "field 'readStatus'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.haveVote = Utils.findRequiredViewAsType(source, R.id.have_vote, "field 'haveVote'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    VoteCenterAdapter.ViewHolder target = this.target;
    // A second call, after target was already cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readStatus = null;
    target.title = null;
    target.haveVote = null;
    target.name = null;
    target.endTime = null;
    target.status = null;
    target.avatar = null;
    target.header = null;
  }
}
