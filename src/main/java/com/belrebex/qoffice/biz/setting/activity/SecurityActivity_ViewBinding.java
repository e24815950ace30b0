/*
 * Wires SecurityActivity's layout to its fields and click handlers, and tears both down again.
 * Five views get click listeners that call the matching annotated method on the target. Three of
 * those five are also stored on the target's fields, while btnGesture and orgInfoBtn are only
 * stored. Each clickable view is also kept in a field here so unbind can remove its listener,
 * because the activity holds no reference to the tips or reset-password rows.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view.
   */
  private View gestureResetView;

  private View gestureForgetView;

  private View commonlyDeviceView;

  private View safetyTipsView;

  private View resetPasswordView;

  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses;
    // castView then checks the RelativeLayout class separately.
    view = Utils.findRequiredView(source, R.id.setting_security_gesture_reset, "field 'rlReset' and method 'resetGesturePassword'");
    target.rlReset = Utils.castView(view, R.id.setting_security_gesture_reset, "field 'rlReset'", RelativeLayout.class);
    gestureResetView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one, so a double
    // tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetGesturePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_security_gesture_forget, "field 'rlForget' and method 'forgetGesturePassword'");
    target.rlForget = Utils.castView(view, R.id.setting_security_gesture_forget, "field 'rlForget'", RelativeLayout.class);
    gestureForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetGesturePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_commonly_device, "field 'rlCommonlyDevice' and method 'goCommonlyDevices'");
    target.rlCommonlyDevice = Utils.castView(view, R.id.setting_commonly_device, "field 'rlCommonlyDevice'", RelativeLayout.class);
    commonlyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCommonlyDevices();
      }
    });
    target.btnGesture = Utils.findRequiredViewAsType(source, R.id.switch_btn_gesture, "field 'btnGesture'", SwitchButton.class);
    target.orgInfoBtn = Utils.findRequiredViewAsType(source, R.id.org_info_btn, "field 'orgInfoBtn'", ItemMenuView.class);
    view = Utils.findRequiredView(source, R.id.setting_security_tips, "method 'goSafetyTips'");
    safetyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSafetyTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_security_reset, "method 'goResetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goResetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReset = null;
    target.rlForget = null;
    target.rlCommonlyDevice = null;
    target.btnGesture = null;
    target.orgInfoBtn = null;

    // Listeners are removed before the fields are nulled, so the views stop holding the target
    // through the anonymous listeners.
    gestureResetView.setOnClickListener(null);
    gestureResetView = null;
    gestureForgetView.setOnClickListener(null);
    gestureForgetView = null;
    commonlyDeviceView.setOnClickListener(null);
    commonlyDeviceView = null;
    safetyTipsView.setOnClickListener(null);
    safetyTipsView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
