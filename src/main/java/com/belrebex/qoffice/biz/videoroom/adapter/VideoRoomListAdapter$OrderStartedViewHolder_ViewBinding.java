/*
 * Fills an OrderStartedViewHolder's title, subtitle and time TextViews from the row view, and
 * throws if a required view is absent or is not a TextView. unbind works only once: it takes the
 * holder, clears the stored reference and then nulls the three fields. A repeated call finds the
 * reference null and throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VideoRoomListAdapter$OrderStartedViewHolder_ViewBinding implements Unbinder {
  private VideoRoomListAdapter.OrderStartedViewHolder target;

  public VideoRoomListAdapter$OrderStartedViewHolder_ViewBinding(VideoRoomListAdapter.OrderStartedViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    // time_tv comes from the base module's R, matching the holder's @BindView, while the other ids
    // come from com.belrebex.uban.R.
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRoomListAdapter.OrderStartedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.timeTv = null;
  }
}
