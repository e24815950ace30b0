/*
 * Shows the wage settings screen, which callers open for a result with request code 1000, and from
 * it starts the reset-password flow or the forget-password screen. Reset launches the password
 * input screen for a result with code 1001. onActivityResult reacts only to that code: success
 * reveals the other settings and reports RESULT_OK to this screen's caller, and cancel closes this
 * screen.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class SettingActivity extends SwipeBackActivity {
    @BindView(R.id.forget_password)
    RelativeLayout forgetPassword;
    @BindView(R.id.re_set_password)
    RelativeLayout reSetPassword;
    @BindView(R.id.other_setting)
    LinearLayout otherSetting;

  /**
   * The caller gets this screen's result under request code 1000; it is set to RESULT_OK after a
   * password reset here succeeds.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, SettingActivity.class);
    activity.startActivityForResult(intent, 1000);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wage_setting);
    ButterKnife.bind(this);
  }



  @Override
  @OnClick({R.id.back, R.id.re_set_password,R.id.reset_password_layout, R.id.forget_password})
  public void onClick(View view) {
    // Ids without a matching case fall through to default and do nothing.
    switch (view.getId()) {
      case R.id.re_set_password:
        EventTracker.onEvent(AnalyticsEvents.WAGE_RESET_PASSWORD);
        // This launch uses request code 1001, which onActivityResult handles.
        InputPasswardActivity.startForResult(this, 4, "", 1001);
        break;
      case R.id.forget_password:
        EventTracker.onEvent(AnalyticsEvents.WAGE_FORGET_PASSWORD);
        ForgetPasswordActivity.start(this);
        break;
      case R.id.back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1001) {
      if (resultCode == RESULT_OK) {
        ToastUtils.showToastResource(SettingActivity.this,R.string.wage_set_pwd_success);
          // The screen sets its result without finishing, so the user stays here and can now see
          // the other settings.
          otherSetting.setVisibility(View.VISIBLE);
          setResult(RESULT_OK);
      } else if (resultCode == RESULT_CANCELED) {
          // Cancelling the password input closes the settings screen as well.
          finish();
      }
    }
  }

}
