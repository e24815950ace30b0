/*
 * Extends the common conversation row binding for rows that show an avatar. The parent constructor
 * binds the shared row views first, then this one adds the single avatar and group avatar views.
 * unbind clears these two and then delegates to the parent.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;

public class ConversationAdapter$NormalViewHolder_ViewBinding extends ConversationAdapter$CommonViewHolder_ViewBinding {
  /**
   * Holds the holder as its narrower type so the avatar fields can be set without a cast.
   */
  private ConversationAdapter.NormalViewHolder target;

  public ConversationAdapter$NormalViewHolder_ViewBinding(ConversationAdapter.NormalViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.conversation_item_avatar, "field 'avatar'", AvatarImageView.class);
    target.groupAvatarItemView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatarItemView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.groupAvatarItemView = null;

    // Called last, so the parent's own null check and clearing of the shared fields still run.
    super.unbind();
  }
}
