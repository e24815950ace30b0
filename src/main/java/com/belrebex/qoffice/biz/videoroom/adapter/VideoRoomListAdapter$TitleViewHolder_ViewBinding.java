/*
 * Binds TitleViewHolder's titleTv to the title_tv TextView of the row, and throws if that view is
 * missing or is not a TextView. unbind nulls the field and the stored holder, and a second unbind
 * throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VideoRoomListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private VideoRoomListAdapter.TitleViewHolder target;

  public VideoRoomListAdapter$TitleViewHolder_ViewBinding(VideoRoomListAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRoomListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
