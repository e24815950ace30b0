/*
 * Looks up the five views of an OrderNotStartViewHolder row when constructed and writes them into
 * the holder's fields, and fails at once if any id is missing from the source view.
 * duringPhoneView is taken as a plain View, and the other four are checked as TextView. unbind
 * nulls the stored holder and each field, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VideoRoomListAdapter$OrderNotStartViewHolder_ViewBinding implements Unbinder {
  private VideoRoomListAdapter.OrderNotStartViewHolder target;

  public VideoRoomListAdapter$OrderNotStartViewHolder_ViewBinding(VideoRoomListAdapter.OrderNotStartViewHolder target,
      View source) {
    this.target = target;

    target.duringPhoneView = Utils.findRequiredView(source, R.id.during_phone_view, "field 'duringPhoneView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.enterPhoneTv = Utils.findRequiredViewAsType(source, R.id.enter_phone_tv, "field 'enterPhoneTv'", TextView.class);
    target.leftTimeTv = Utils.findRequiredViewAsType(source, R.id.left_time_tv, "field 'leftTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRoomListAdapter.OrderNotStartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duringPhoneView = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.enterPhoneTv = null;
    target.leftTimeTv = null;
  }
}
