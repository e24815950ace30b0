/*
 * Binds views from a source view onto the fields of a GroupDetailAdminActivity and wires one click
 * handler, then undoes both in unbind. The constructor looks up four SwitchButton views by id and
 * stores them on the target, and it attaches a debounced listener to the permission_move view that
 * calls target.permission_move(). Call unbind only once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class GroupDetailAdminActivity_ViewBinding implements Unbinder {
  private GroupDetailAdminActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View permissionMoveView;

  public GroupDetailAdminActivity_ViewBinding(final GroupDetailAdminActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or has the
    // wrong view type.
    target.mShadowView = Utils.findRequiredViewAsType(source, R.id.msg_shadow, "field 'mShadowView'", SwitchButton.class);
    target.mOnlyAdminManageBt = Utils.findRequiredViewAsType(source, R.id.only_admin_manager, "field 'mOnlyAdminManageBt'", SwitchButton.class);
    target.mJoinAuth = Utils.findRequiredViewAsType(source, R.id.enter_auth, "field 'mJoinAuth'", SwitchButton.class);
    target.mBida = Utils.findRequiredViewAsType(source, R.id.msg_bida, "field 'mBida'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.permission_move, "method 'permission_move'");
    permissionMoveView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so permission_move is not fired
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.permission_move();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mOnlyAdminManageBt = null;
    target.mJoinAuth = null;
    target.mBida = null;

    permissionMoveView.setOnClickListener(null);
    permissionMoveView = null;
  }
}
