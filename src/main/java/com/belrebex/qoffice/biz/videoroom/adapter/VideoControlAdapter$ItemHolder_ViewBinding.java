/*
 * Attaches the six view fields of the control list's row holder to views found by id in the row
 * layout, and nulls them all on unbind.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class VideoControlAdapter$ItemHolder_ViewBinding implements Unbinder {
  private VideoControlAdapter.ItemHolder target;

  public VideoControlAdapter$ItemHolder_ViewBinding(VideoControlAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mAivAvatar = Utils.findRequiredViewAsType(source, R.id.aiv_avatar, "field 'mAivAvatar'", AvatarImageView.class);
    // This id comes from the base module's R class, while the other ids come from this module's R
    // class, so both must resolve to views inside the row layout.
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'mTvOffline'", TextView.class);
    target.mFiMute = Utils.findRequiredViewAsType(source, R.id.fi_mute, "field 'mFiMute'", FontIcon.class);
    target.mFiCloseCamera = Utils.findRequiredViewAsType(source, R.id.fi_close_camera, "field 'mFiCloseCamera'", FontIcon.class);
    target.mLlOptContainer = Utils.findRequiredViewAsType(source, R.id.ll_opt_container, "field 'mLlOptContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoControlAdapter.ItemHolder target = this.target;
    // Unbind works once per binding. It keeps a local reference so the fields can still be cleared
    // after the binding's own target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAivAvatar = null;
    target.mTvName = null;
    target.mTvOffline = null;
    target.mFiMute = null;
    target.mFiCloseCamera = null;
    target.mLlOptContainer = null;
  }
}
