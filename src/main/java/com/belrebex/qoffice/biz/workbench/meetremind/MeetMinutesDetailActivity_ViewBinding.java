/*
 * Looks up nine views by id and stores them in MeetMinutesDetailActivity's fields when
 * constructed, then clears those fields on unbind. Each lookup throws if the id is missing or the
 * view has the wrong type. No listeners are set here, because the activity attaches its own in
 * bindListeners, so unbind only nulls fields.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MeetMinutesDetailActivity_ViewBinding implements Unbinder {
  private MeetMinutesDetailActivity target;

  public MeetMinutesDetailActivity_ViewBinding(MeetMinutesDetailActivity target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.moreFi = Utils.findRequiredViewAsType(source, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MeetMinutesDetailActivity target = this.target;
    // A second call throws, since target is cleared below and never restored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.contentTv = null;
    target.fileLayout = null;
    target.avatarView = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentLayout = null;
  }
}
