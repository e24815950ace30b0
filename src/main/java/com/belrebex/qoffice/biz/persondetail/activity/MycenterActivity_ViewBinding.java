/*
 * Binds the four view fields of MycenterActivity and clears them again. The constructor looks up
 * each required view in source by id and casts it to the field's type; a missing view or a wrong
 * type throws, and the quoted field name appears in the error. unbind nulls the same fields. The
 * unqualified R is com.belrebex.base.R, so img_avatar comes from that package and the other ids
 * from com.belrebex.uban.R.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class MycenterActivity_ViewBinding implements Unbinder {
  private MycenterActivity mTarget;

  public MycenterActivity_ViewBinding(MycenterActivity target, View source) {
    mTarget = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mHead'", AvatarImageView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phonenum, "field 'mPhoneTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.duration, "field 'durationTv'", TextView.class);
    target.smsTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.liuliang, "field 'smsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MycenterActivity target = mTarget;
    // mTarget is cleared before the fields, so a second unbind call finds null and throws. Each
    // binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mHead = null;
    target.mPhoneTv = null;
    target.durationTv = null;
    target.smsTv = null;
  }
}
