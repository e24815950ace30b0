/*
 * Connects NewMessageHolder's avatar, text and container fields to views found by id, and clears
 * them on unbind.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class NewMessageHolder_ViewBinding implements Unbinder {
  private NewMessageHolder target;

  public NewMessageHolder_ViewBinding(NewMessageHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here; the holder's constructor relies on
    // mLlContainer being set by this step before it adds its click listener.
    target.mAivMessage = Utils.findRequiredViewAsType(source, R.id.aiv_message, "field 'mAivMessage'", AvatarImageView.class);
    target.mTxtNewMessage = Utils.findRequiredViewAsType(source, R.id.txt_new_message, "field 'mTxtNewMessage'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewMessageHolder target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAivMessage = null;
    target.mTxtNewMessage = null;
    target.mLlContainer = null;
  }
}
