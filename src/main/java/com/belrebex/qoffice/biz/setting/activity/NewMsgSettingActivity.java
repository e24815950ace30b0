/*
 * Manages new-message notification settings: a master alert switch, a detail switch tied to the
 * server's push type, ringtone, vibrate and sound switches, and a daily schedule reminder with a
 * chosen time. The listeners keep the switches consistent: turning alert off turns the other four
 * off, and turning ringtone, vibrate or sound on turns alert back on. refreshSettings fills the
 * switches from prefs and forces them all on the first time. saveSettings writes them back, and
 * onDestroy schedules the daily reminder if its switch is on.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.timepicker.TimePicker;
import com.belrebex.protocol.pushcenter.IosTokenClient;
import com.belrebex.protocol.pushcenter.SetPushTypeCallback;
import com.belrebex.qoffice.biz.schedule.DailyNotifyScheduler;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.vote.view.TypeSelectListener;
import com.belrebex.uban.R;

public class NewMsgSettingActivity extends BasicSettingActivity {

  @BindView(R.id.switch_btn_new_msg_receive)
  SwitchButton btnNewMsgAlert;
  @BindView(R.id.switch_btn_new_msg_detail)
  SwitchButton btnNewMsgDetail;
  @BindView(R.id.schedule_notify_switch)
  SwitchButton mScheduleNotifySbtn;
  @BindView(R.id.switch_btn_new_msg__custom_ringtone)
  SwitchButton btnNewMsgCustomRingtone;
  @BindView(R.id.switch_btn_new_msg_custom_vibrate)
  SwitchButton btnNewMsgCustomVibrate;
  @BindView(R.id.switch_btn_new_msg_custom_sound)
  SwitchButton btnNewMsgCustomSound;
  @BindView(R.id.text_custom_ringtone)
  TextView textCustomRingtone;
  @BindView(R.id.schedule_time_layout)
  RelativeLayout mScheduleTimeLayout;
  @BindView(R.id.schedule_notify_time)
  TextView mScheduleNotifyTimeTv;
  @BindView(R.id.schedule_notify_time_select_dialog)
  ChooseType mNotifyTimeSelectDialog;
  @BindView(R.id.debug_schedule_notify_time_select_dialog)
  TimePicker mDebugNotifyTimeSelectDialog;

  /**
   * The time chosen in the picker, kept as the picker's own string; it is shown in
   * mScheduleNotifyTimeTv and saved under "scheduleNotifyTime".
   */
  private String selectedNotifyTime;

  /**
   * True only while the detail switch is being set back after a rejected request, so that change
   * does not send another request.
   */
  private boolean revertingDetail;

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, NewMsgSettingActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    UiHelper.applyAnimationTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.new_msg_setting);

    // With no stored time, the default is element 5 of schedule_daily_notify_time, so that array
    // needs at least six entries or this line throws.
    selectedNotifyTime = prefs.getStringWithDefault("scheduleNotifyTime",
        getResources().getStringArray(com.belrebex.base.R.array.schedule_daily_notify_time)[5]);

    ButterKnife.bind(this);

    initBack();
    mNotifyTimeSelectDialog.setTitle(getString(com.belrebex.base.R.string.setting_schedule_notify_time));

    btnNewMsgAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching alert off cascades; switching it on leaves the other four switches
        // unchanged.
        if (!isChecked) {
          btnNewMsgDetail.setChecked(isChecked);
          btnNewMsgCustomRingtone.setChecked(isChecked);
          btnNewMsgCustomVibrate.setChecked(isChecked);
          btnNewMsgCustomSound.setChecked(isChecked);
        }
      }
    });
    btnNewMsgDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, final boolean checked) {
        if (revertingDetail) {
          return;
        }
        // Checked maps to push type 0 and unchecked to 1, and the switch already shows the new
        // state while the request is pending. For example, turning detail on sends 0; an answer of
        // 0 also switches alert on, and any other answer sets detail back to off.
        IosTokenClient.get().async_setPushType(checked ? 0 : 1, new SetPushTypeCallback() {

          @Override
          protected void process(final int code) {
            // The answer comes on the connection's callback thread; the switches change on the
            // main thread, after the change being broadcast there has finished.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // A code of 0 counts as success; on success, turning detail off leaves alert
                // untouched, while turning it on also switches alert on.
                if (code == 0) {
                  if (checked) {
                    btnNewMsgAlert.setChecked(checked);
                  }
                } else {
                  // the server rejected the change, so revert the switch without sending again
                  revertingDetail = true;
                  btnNewMsgDetail.setChecked(!checked);
                  revertingDetail = false;
                }
              }
            });
          }
        });
      }
    });

    btnNewMsgCustomRingtone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a ringtone, vibrate or sound option on implies that alerts are wanted, so alert
        // is switched on; turning one off changes nothing else.
        if (isChecked) {
          btnNewMsgAlert.setChecked(isChecked);
        }
      }
    });

    btnNewMsgCustomVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          btnNewMsgAlert.setChecked(isChecked);
        }
      }
    });

    btnNewMsgCustomSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          btnNewMsgAlert.setChecked(isChecked);
        }
      }
    });

    mScheduleNotifySbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mScheduleTimeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
    });

    mScheduleTimeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the picker with the current choice preselected; the picker's listener below
        // updates selectedNotifyTime, which is stored only by saveSettings.
        mNotifyTimeSelectDialog.setVisibility(View.VISIBLE);
        mNotifyTimeSelectDialog.setSelected(selectedNotifyTime);
      }
    });

    mScheduleNotifyTimeTv.setText(selectedNotifyTime);

    mNotifyTimeSelectDialog.setData(getResources().getStringArray(com.belrebex.base.R.array.schedule_daily_notify_time));
    mNotifyTimeSelectDialog.setPickerListener(new TypeSelectListener() {
      @Override
      public void onTypeSelected(String s) {
        selectedNotifyTime = s;
        mScheduleNotifyTimeTv.setText(selectedNotifyTime);
      }
    });

    // The label joins three resource strings in order: message_play, the app name, then ringtone.
    StringBuffer buffer = new StringBuffer();
    buffer.append(getResources().getString(com.belrebex.base.R.string.message_play))
        .append(getResources().getString(R.string.app_name))
        .append(getResources().getString(com.belrebex.base.R.string.ringtone));

    textCustomRingtone.setText(buffer.toString());

  }

  @Override
  protected void refreshSettings() {
    btnNewMsgAlert.setChecked(prefs.getBoolean("NewMsgAlert"));
    btnNewMsgDetail.setChecked(prefs.getBoolean("NewMsgDetail"));
    // A missing key turns the reminder on, whereas the other switches take whatever
    // prefs.getBoolean returns.
    if (!prefs.contains("scheduleNotifySwitch")) {
      mScheduleNotifySbtn.setChecked(true);
    } else {
      mScheduleNotifySbtn.setChecked(prefs.getBoolean("scheduleNotifySwitch"));
    }
    // These three prefs store 0 for on and 1 for off, the reverse of a flag: a stored 0 checks the
    // switch, and a checked switch is saved as 0.
    btnNewMsgCustomRingtone.setChecked(prefs.getInt("NewMsgCustomRingtone") == 0 ? true : false);
    btnNewMsgCustomVibrate.setChecked(prefs.getInt("NewMsgCustomVibrate") == 0 ? true : false);
    btnNewMsgCustomSound.setChecked(prefs.getInt("NewMsgCustomSound") == 0 ? true : false);

    // Until "HasInit" is stored, every switch is forced on and HasInit is written, so this happens
    // on the first refresh only; later refreshes keep the stored values.
    if (isMsgSignEmpty()) {
      btnNewMsgAlert.setChecked(true);
      btnNewMsgDetail.setChecked(true);
      mScheduleNotifySbtn.setChecked(true);
      btnNewMsgCustomRingtone.setChecked(true);
      btnNewMsgCustomVibrate.setChecked(true);
      btnNewMsgCustomSound.setChecked(true);

      prefs.putBooleanSync("HasInit", true);
    }
  }

  @Override
  protected void saveSettings() {
    prefs.putBooleanSync("NewMsgAlert", btnNewMsgAlert.isChecked());
    prefs.putBooleanSync("NewMsgDetail", btnNewMsgDetail.isChecked());
    prefs.putIntSync("NewMsgCustomRingtone", btnNewMsgCustomRingtone.isChecked() ? 0 : 1);
    prefs.putIntSync("NewMsgCustomVibrate", btnNewMsgCustomVibrate.isChecked() ? 0 : 1);
    prefs.putIntSync("NewMsgCustomSound", btnNewMsgCustomSound.isChecked() ? 0 : 1);

    prefs.putBooleanSync("scheduleNotifySwitch", mScheduleNotifySbtn.isChecked());
    prefs.putStringSync("scheduleNotifyTime", selectedNotifyTime);
  }

  @Override
  protected boolean isMsgSignEmpty() {
    // True means refreshSettings has not yet applied the first-time defaults, because "HasInit"
    // has not been stored.
    return !prefs.getBoolean("HasInit");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The switch state at destroy time decides; with the switch off, no scheduling call is made
    // here.
    if (mScheduleNotifySbtn.isChecked()) {
      DailyNotifyScheduler.getInstance().scheduleDailyNotify(this);
    }
  }
}
