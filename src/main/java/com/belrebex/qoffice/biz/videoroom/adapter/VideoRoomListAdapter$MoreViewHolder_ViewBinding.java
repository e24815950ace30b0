/*
 * Binds MoreViewHolder's moreTv to the more_tv TextView of the row when constructed, and fails at
 * once if that view is missing or is not a TextView. unbind nulls the field and the stored holder,
 * and a second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VideoRoomListAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private VideoRoomListAdapter.MoreViewHolder target;

  public VideoRoomListAdapter$MoreViewHolder_ViewBinding(VideoRoomListAdapter.MoreViewHolder target,
      View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRoomListAdapter.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
