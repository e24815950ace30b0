/*
 * Fills the four view fields of a PraiseMeAdapter.PraiseViewHolder from a row's view tree and
 * clears them again on unbind. Each lookup in the constructor throws if its id is absent or the
 * view has the wrong class. Unbind nulls the same fields and works only once.
 */
package com.belrebex.pedometer.rank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.pedometer.R;

public class PraiseMeAdapter$PraiseViewHolder_ViewBinding implements Unbinder {
  private PraiseMeAdapter.PraiseViewHolder target;

  @UiThread
  public PraiseMeAdapter$PraiseViewHolder_ViewBinding(PraiseMeAdapter.PraiseViewHolder target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the view is missing or
    // mistyped.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.ai_avatar, "field 'avatarView'", AvatarImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseMeAdapter.PraiseViewHolder target = this.target;
    // The target reference is dropped before the fields, so a second unbind call lands here and
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.txtName = null;
    target.txtTime = null;
    target.llContainer = null;
  }
}
