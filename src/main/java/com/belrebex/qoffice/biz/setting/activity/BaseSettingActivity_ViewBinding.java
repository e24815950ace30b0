/*
 * Connects BaseSettingActivity to its layout. The constructor looks up every required view in
 * source, assigns nine view fields on the activity, and attaches debouncing click listeners to
 * five rows that forward to the activity's navigation methods. unbind clears those fields and
 * detaches the listeners. The switch buttons only get field assignments here, because the activity
 * sets their change listeners itself.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class BaseSettingActivity_ViewBinding implements Unbinder {
  private BaseSettingActivity target;

  /**
   * These click targets are remembered only so unbind can detach their listeners.
   */
  private View callSettingLayoutView;

  private View msgSignLayoutView;

  private View clearLayoutView;

  private View fontSizeLayoutView;

  private View ipCallContainerView;

  public BaseSettingActivity_ViewBinding(final BaseSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source, naming the field or method it was
    // for, so the layout must contain all of these ids.
    target.btnCallAssistant = Utils.findRequiredViewAsType(source, R.id.switch_btn_call_assistant, "field 'btnCallAssistant'", SwitchButton.class);
    target.btnEarphone = Utils.findRequiredViewAsType(source, R.id.switch_btn_earphone, "field 'btnEarphone'", SwitchButton.class);
    target.btnDoubleCard = Utils.findRequiredViewAsType(source, R.id.switch_btn_double_card, "field 'btnDoubleCard'", SwitchButton.class);
    target.btnBrowser = Utils.findRequiredViewAsType(source, R.id.switch_btn_browser, "field 'btnBrowser'", SwitchButton.class);
    target.tvMsgSign = Utils.findRequiredViewAsType(source, R.id.tvMsgSign, "field 'tvMsgSign'", TextView.class);
    target.tvIpSetting = Utils.findRequiredViewAsType(source, R.id.tv_ip_setting, "field 'tvIpSetting'", TextView.class);
    target.callDivide = Utils.findRequiredView(source, R.id.call_setting_divide, "field 'callDivide'");
    // This id serves as both the callLayout field and the goCallSetting click target, so the same
    // view is stored twice.
    view = Utils.findRequiredView(source, R.id.call_setting_layout, "field 'callLayout' and method 'goCallSetting'");
    target.callLayout = view;
    callSettingLayoutView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCallSetting();
      }
    });
    target.fontSizeRedDot = Utils.findRequiredView(source, R.id.font_size_red_dot, "field 'fontSizeRedDot'");
    view = Utils.findRequiredView(source, R.id.msg_sign_layout, "method 'goMsgSignSetting'");
    msgSignLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMsgSignSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'goClearCache'");
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.font_size_layout, "method 'goFontSize'");
    fontSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.ip_call_container, "method 'goIpCall'");
    ipCallContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goIpCall();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSettingActivity target = this.target;
    // Nulling target before anything else makes any later unbind throw rather than reach the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views once unbound.
    target.btnCallAssistant = null;
    target.btnEarphone = null;
    target.btnDoubleCard = null;
    target.btnBrowser = null;
    target.tvMsgSign = null;
    target.tvIpSetting = null;
    target.callDivide = null;
    target.callLayout = null;
    target.fontSizeRedDot = null;

    // Listeners are removed before the references are dropped, because afterwards the views could
    // no longer be reached.
    callSettingLayoutView.setOnClickListener(null);
    callSettingLayoutView = null;
    msgSignLayoutView.setOnClickListener(null);
    msgSignLayoutView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
    fontSizeLayoutView.setOnClickListener(null);
    fontSizeLayoutView = null;
    ipCallContainerView.setOnClickListener(null);
    ipCallContainerView = null;
  }
}
