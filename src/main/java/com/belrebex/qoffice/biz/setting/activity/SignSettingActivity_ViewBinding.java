/*
 * Fills the activity's two view fields from the source view when constructed and sets them back to
 * null on unbind.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

/* Generated class from Butter Knife. Do not modify! */
public class SignSettingActivity_ViewBinding implements Unbinder {
  private SignSettingActivity target;

  public SignSettingActivity_ViewBinding(SignSettingActivity target, View source) {
    this.target = target;

    target.attendanceContainer = Utils.findRequiredView(source, R.id.ll_attendance_assistant, "field 'attendanceContainer'");
    target.btnAttendance = Utils.findRequiredViewAsType(source, R.id.switch_btn_attendance, "field 'btnAttendance'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SignSettingActivity target = this.target;
    // Unbinding is allowed only once, because target is cleared just below and a second call finds
    // it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendanceContainer = null;
    target.btnAttendance = null;
  }
}
