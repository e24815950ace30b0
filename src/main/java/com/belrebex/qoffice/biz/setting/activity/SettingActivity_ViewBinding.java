/*
 * Connects a settings screen to its inflated layout. The constructor looks up each view by id,
 * stores some of them in fields of the activity, and attaches click listeners that forward taps to
 * the activity's navigation methods. Every clickable view is also kept in a field of this binding,
 * including views the activity never holds, so that unbind can later detach its listener. Three
 * indicator views are bound only as activity fields, with no click handler. unbind may run once; a
 * second call throws.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Its null value is how unbind detects that it is
   * being called a second time.
   */
  private SettingActivity target;

  private View pushSettingView;

  private View signSettingLayout;

  private View inviteLayout;

  private View faqView;

  private View baseSettingLayout;

  private View safeSettingLayout;

  private View newMsgSettingLayout;

  private View contactsSettingLayout;

  private View mailSettingLayout;

  private View aboutSettingLayout;

  private View messageSettingLayout;

  private View workbenchSettingLayout;

  private View scanShareView;

  private View centerHelpView;

  private View logoutLayout;

  private View feedbackLayout;

  /**
   * Each findRequiredView call fails at once if the layout lacks that id, and the quoted
   * description appears in the failure, so every id below must exist in the layout passed as
   * source. The listeners capture the final target, which is why unbind must remove them to stop
   * the views keeping the activity reachable.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Indicator views are plain fields with no listener, so unbind only nulls them and has nothing
    // to detach.
    target.redDotView = Utils.findRequiredView(source, R.id.contacts_red_dot, "field 'redDotView'");
    target.appDotView = Utils.findRequiredView(source, R.id.app_red_dot, "field 'appDotView'");
    // One local is reused for each clickable view. Each block assigns it, copies it into this
    // binding's own field for unbind, and then attaches the listener.
    View view;
    // This view is both an activity field and a click target, so it is stored twice: once on the
    // activity and once here for unbind.
    view = Utils.findRequiredView(source, R.id.push_setting_layout, "field 'pushView' and method 'goPushSetting'");
    target.pushView = view;
    pushSettingView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap calls goPushSetting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPushSetting();
      }
    });
    target.baseSettingRedDot = Utils.findRequiredView(source, R.id.base_setting_red_dot, "field 'baseSettingRedDot'");
    view = Utils.findRequiredView(source, R.id.sign_setting_layout, "field 'signSettingView' and method 'goSignSetting'");
    target.signSettingView = view;
    signSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'goinvite'");
    target.inviteLayout = view;
    inviteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goinvite();
      }
    });
    // From here on the views are click targets only. The activity holds no field for them, so the
    // binding field is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.setting_faq, "method 'lookTutorial'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_setting_layout, "method 'goBaseSetting'");
    baseSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBaseSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_setting_layout, "method 'goSafeSetting'");
    safeSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSafeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_msg_setting_layout, "method 'goNewMsgSetting'");
    newMsgSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNewMsgSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_setting_layout, "method 'goContactsSetting'");
    contactsSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContactsSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_setting_layout, "method 'goMailSetting'");
    mailSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMailSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_setting_layout, "method 'goAboutSetting'");
    aboutSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAboutSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_setting_layout, "method 'goMessageSetting'");
    messageSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessageSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.workbench_setting_layout, "method 'goWorkbenchSetting'");
    workbenchSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWorkbenchSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_share, "method 'share'");
    scanShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.center_help, "method 'help'");
    centerHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'goLogout'");
    logoutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'goFeedback'");
    feedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the activity's fields can
    // still be cleared below.
    SettingActivity target = this.target;
    // A second unbind finds the target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity stops referring to views of
    // the old layout.
    target.redDotView = null;
    target.appDotView = null;
    target.pushView = null;
    target.baseSettingRedDot = null;
    target.signSettingView = null;
    target.inviteLayout = null;

    // Removing each listener drops the anonymous class that captured the activity. Each view is
    // then nulled so that this binding no longer keeps it either.
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    signSettingLayout.setOnClickListener(null);
    signSettingLayout = null;
    inviteLayout.setOnClickListener(null);
    inviteLayout = null;
    faqView.setOnClickListener(null);
    faqView = null;
    baseSettingLayout.setOnClickListener(null);
    baseSettingLayout = null;
    safeSettingLayout.setOnClickListener(null);
    safeSettingLayout = null;
    newMsgSettingLayout.setOnClickListener(null);
    newMsgSettingLayout = null;
    contactsSettingLayout.setOnClickListener(null);
    contactsSettingLayout = null;
    mailSettingLayout.setOnClickListener(null);
    mailSettingLayout = null;
    aboutSettingLayout.setOnClickListener(null);
    aboutSettingLayout = null;
    messageSettingLayout.setOnClickListener(null);
    messageSettingLayout = null;
    workbenchSettingLayout.setOnClickListener(null);
    workbenchSettingLayout = null;
    scanShareView.setOnClickListener(null);
    scanShareView = null;
    centerHelpView.setOnClickListener(null);
    centerHelpView = null;
    logoutLayout.setOnClickListener(null);
    logoutLayout = null;
    feedbackLayout.setOnClickListener(null);
    feedbackLayout = null;
  }
}
