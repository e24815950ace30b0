/*
 * Fills the six view fields of a MeetStatusAdapter.MeetRefuseItem from one row view and clears
 * them on unbind. Ids from the app's resources and the base module's resources are mixed. Every
 * lookup is required, so the refuse-row layout must hold all six ids, and the typed ones must also
 * be an AvatarImageView or a TextView.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class MeetStatusAdapter$MeetRefuseItem_ViewBinding implements Unbinder {
  private MeetStatusAdapter.MeetRefuseItem target;

  public MeetStatusAdapter$MeetRefuseItem_ViewBinding(MeetStatusAdapter.MeetRefuseItem target,
      View source) {
    this.target = target;

    target.itemRootLayout = Utils.findRequiredView(source, R.id.item_root_layout, "field 'itemRootLayout'");
    target.memberAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.member_avatar_view, "field 'memberAvatarView'", AvatarImageView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    MeetStatusAdapter.MeetRefuseItem target = this.target;
    // The reference is dropped on the first unbind, so a second call finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRootLayout = null;
    target.memberAvatarView = null;
    target.memberNameTv = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.bottomLineView = null;
  }
}
