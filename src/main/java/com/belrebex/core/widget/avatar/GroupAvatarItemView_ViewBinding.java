/*
 * Assigns GroupAvatarItemView's seven bound fields to views found by id in source, and clears them
 * again on unbind. findRequiredView and findRequiredViewAsType throw when a view is missing or has
 * another type, naming the field in the message.
 */
package com.belrebex.core.widget.avatar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.qoffice.widget.AvatarMaskView;
import com.belrebex.uban.R;

public class GroupAvatarItemView_ViewBinding implements Unbinder {
  private GroupAvatarItemView target;

  public GroupAvatarItemView_ViewBinding(GroupAvatarItemView target, View source) {
    this.target = target;

    // Runs when GroupAvatarItemView.initView calls ButterKnife.bind, after the layout has been
    // inflated into source.
    target.fourLayout = Utils.findRequiredView(source, R.id.avatar_four, "field 'fourLayout'");
    target.fourone = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.four_one, "field 'fourone'", AvatarImageView.class);
    target.fourtwo = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.four_two, "field 'fourtwo'", AvatarImageView.class);
    target.fourthree = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.four_three, "field 'fourthree'", AvatarImageView.class);
    target.fourfour = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.four_four, "field 'fourfour'", AvatarImageView.class);
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'defaultImg'", FontIconWidget.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", AvatarMaskView.class);
  }

  @Override
  public void unbind() {
    GroupAvatarItemView target = this.target;
    // Calling unbind a second time throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fourLayout = null;
    target.fourone = null;
    target.fourtwo = null;
    target.fourthree = null;
    target.fourfour = null;
    target.defaultImg = null;
    target.mask = null;
  }
}
