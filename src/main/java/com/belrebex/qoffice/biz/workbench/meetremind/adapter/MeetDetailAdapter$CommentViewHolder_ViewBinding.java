/*
 * Binds a comment row's views for MeetDetailAdapter.CommentViewHolder: the constructor looks up
 * each required view in the row by id, checks its type and stores it in the holder's field, and
 * unbind sets those fields back to null. The target is kept only until the first unbind, so each
 * binding can be released once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class MeetDetailAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private MeetDetailAdapter.CommentViewHolder target;

  public MeetDetailAdapter$CommentViewHolder_ViewBinding(MeetDetailAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or holds a view of another
    // type; the time view's id comes from the base module's R rather than this module's.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.picAttachFl = Utils.findRequiredViewAsType(source, R.id.pic_attach_fl, "field 'picAttachFl'", FlowLayout.class);
    target.fileAttachLl = Utils.findRequiredViewAsType(source, R.id.file_attach_ll, "field 'fileAttachLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetDetailAdapter.CommentViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.contentTv = null;
    target.picAttachFl = null;
    target.fileAttachLl = null;
    target.timeTv = null;
    target.deleteTv = null;
  }
}
