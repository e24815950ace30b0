/*
 * Connects VideoCallActivity's four view fields to the views with matching ids under a root view,
 * and nulls them on unbind.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the call layout must
   * contain all four ids.
   */
  public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
    this.target = target;

    target.fromAvatarView = Utils.findRequiredViewAsType(source, R.id.from_avatar_view, "field 'fromAvatarView'", AvatarImageView.class);
    target.fromNameTv = Utils.findRequiredViewAsType(source, R.id.from_name_tv, "field 'fromNameTv'", TextView.class);
    target.refuseLayout = Utils.findRequiredViewAsType(source, R.id.refuse_layout, "field 'refuseLayout'", LinearLayout.class);
    target.acceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'acceptLayout'", LinearLayout.class);
  }

  /**
   * Can run only once: a second call finds target null and throws, because the reference is
   * cleared before the fields.
   */
  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromAvatarView = null;
    target.fromNameTv = null;
    target.refuseLayout = null;
    target.acceptLayout = null;
  }
}
