/*
 * The constructor looks up each required view in source, stores three of them in the activity's
 * fields, and keeps the four clickable views so their listeners can be removed later.
 * Utils.findRequiredView fails when an id is missing from the layout, and the description string
 * names the field or method in that error. unbind works once: it clears target first, so a second
 * call throws IllegalStateException, then nulls the activity's fields and detaches every listener.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds SettingActivity's view fields and routes its four click ids to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view_back;
  private View view_re_set_password;
  private View view_reset_password_layout;
  private View view_forget_password;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", RelativeLayout.class);
    view_forget_password = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_set_password, "field 'reSetPassword' and method 'onClick'");
    target.reSetPassword = Utils.castView(view, R.id.re_set_password, "field 'reSetPassword'", RelativeLayout.class);
    view_re_set_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no click listener, so it is not kept for unbind.
    target.otherSetting = Utils.findRequiredViewAsType(source, R.id.other_setting, "field 'otherSetting'", LinearLayout.class);
    // back and reset_password_layout are bound only for clicks, not to activity fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_layout, "method 'onClick'");
    view_reset_password_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.forgetPassword = null;
    target.reSetPassword = null;
    target.otherSetting = null;

    view_forget_password.setOnClickListener(null);
    view_forget_password = null;
    view_re_set_password.setOnClickListener(null);
    view_re_set_password = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_reset_password_layout.setOnClickListener(null);
    view_reset_password_layout = null;
  }
}
