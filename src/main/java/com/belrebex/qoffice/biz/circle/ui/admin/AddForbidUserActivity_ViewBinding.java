/*
 * Wires AddForbidUserActivity's layout to its fields and click handlers. The constructor looks up
 * each required view, assigns the four view fields and attaches debouncing listeners. These send
 * taps on the deadline row to onClickTime and taps on the right-hand text to onConfirm. unbind
 * reverses all of this and may be called only once.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class AddForbidUserActivity_ViewBinding implements Unbinder {
  private AddForbidUserActivity target;

  /**
   * deadlineTimeView and confirmView are kept only so unbind can detach their listeners.
   */
  private View deadlineTimeView;

  private View confirmView;

  public AddForbidUserActivity_ViewBinding(final AddForbidUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", AvatarImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Avatar and name ids come from com.belrebex.base.R; the remaining ids come from
    // com.belrebex.uban.R.
    target.mTvDeadline = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.et_desc, "field 'mEtDesc'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_deadline_time, "method 'onClickTime'");
    deadlineTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls onClickTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.right_tv, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    AddForbidUserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvDeadline = null;
    target.mEtDesc = null;

    deadlineTimeView.setOnClickListener(null);
    deadlineTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
