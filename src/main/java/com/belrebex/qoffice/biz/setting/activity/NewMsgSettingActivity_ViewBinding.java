/*
 * Connects the views of NewMsgSettingActivity's layout to its fields and clears them again. The
 * constructor looks up each view in source by resource id, checks its class and stores it on the
 * target. unbind nulls the same eleven fields and drops the target, so it can run at most once per
 * binding. The activity's content view must already be in place when this binding is built,
 * because every lookup is required.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.timepicker.TimePicker;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.uban.R;

public class NewMsgSettingActivity_ViewBinding implements Unbinder {
  private NewMsgSettingActivity target;

  /**
   * Each findRequiredViewAsType call throws with a message naming the quoted field if the id is
   * missing from source or the view has another class. A layout edit that removes or retypes one
   * of these views therefore fails here, when the screen opens, rather than as a later null.
   */
  public NewMsgSettingActivity_ViewBinding(NewMsgSettingActivity target, View source) {
    this.target = target;

    target.btnNewMsgAlert = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_receive, "field 'btnNewMsgAlert'", SwitchButton.class);
    target.btnNewMsgDetail = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_detail, "field 'btnNewMsgDetail'", SwitchButton.class);
    target.btnNewMsgCustomRingtone = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg__custom_ringtone, "field 'btnNewMsgCustomRingtone'", SwitchButton.class);
    target.textCustomRingtone = Utils.findRequiredViewAsType(source, R.id.text_custom_ringtone, "field 'textCustomRingtone'", TextView.class);
    target.btnNewMsgCustomSound = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_custom_sound, "field 'btnNewMsgCustomSound'", SwitchButton.class);
    target.btnNewMsgCustomVibrate = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_custom_vibrate, "field 'btnNewMsgCustomVibrate'", SwitchButton.class);
    target.mScheduleNotifySbtn = Utils.findRequiredViewAsType(source, R.id.schedule_notify_switch, "field 'mScheduleNotifySbtn'", SwitchButton.class);
    target.mScheduleTimeLayout = Utils.findRequiredViewAsType(source, R.id.schedule_time_layout, "field 'mScheduleTimeLayout'", RelativeLayout.class);
    target.mNotifyTimeSelectDialog = Utils.findRequiredViewAsType(source, R.id.schedule_notify_time_select_dialog, "field 'mNotifyTimeSelectDialog'", ChooseType.class);
    target.mDebugNotifyTimeSelectDialog = Utils.findRequiredViewAsType(source, R.id.debug_schedule_notify_time_select_dialog, "field 'mDebugNotifyTimeSelectDialog'", TimePicker.class);
    target.mScheduleNotifyTimeTv = Utils.findRequiredViewAsType(source, R.id.schedule_notify_time, "field 'mScheduleNotifyTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMsgSettingActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNewMsgAlert = null;
    target.btnNewMsgDetail = null;
    target.btnNewMsgCustomRingtone = null;
    target.textCustomRingtone = null;
    target.btnNewMsgCustomSound = null;
    target.btnNewMsgCustomVibrate = null;
    target.mScheduleNotifySbtn = null;
    target.mScheduleTimeLayout = null;
    target.mNotifyTimeSelectDialog = null;
    target.mDebugNotifyTimeSelectDialog = null;
    target.mScheduleNotifyTimeTv = null;
  }
}
