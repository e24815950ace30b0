/*
 * Fills the four view fields every collection row holder shares (avatar, name, time and group
 * avatar grid) from a row's view, and unbind nulls them again so the holder drops its view
 * references. The text and multi-message bindings extend this class so their rows get these fields
 * too.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.uban.R;

public class CollectionsAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private CollectionsAdapter.CommonViewHolder target;

  public CollectionsAdapter$CommonViewHolder_ViewBinding(CollectionsAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted text
    // names the field in that error.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.group_avatar, "field 'mGridView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.timeTv = null;
    target.mGridView = null;
  }
}
