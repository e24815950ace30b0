/*
 * Adds the group avatar view on top of the common row binding, so a NormalViewHolder gets all four
 * of its views from one binding. The superclass constructor binds name, count and the department
 * label first, and then the avatar is looked up.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;

public class MGroupAdapter$NormalViewHolder_ViewBinding extends MGroupAdapter$CommonViewHolder_ViewBinding {
  private MGroupAdapter.NormalViewHolder target;

  public MGroupAdapter$NormalViewHolder_ViewBinding(MGroupAdapter.NormalViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.groupAvatarItemView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatarItemView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupAvatarItemView = null;

    // Runs after this level's own field is cleared. The superclass keeps its own target, so it
    // checks and clears the shared fields separately.
    super.unbind();
  }
}
