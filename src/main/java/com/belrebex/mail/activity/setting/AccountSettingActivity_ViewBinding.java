/*
 * Connects AccountSettingActivity's annotated fields and click methods to views found in the
 * inflated layout, and clears them again in unbind. Each required view is looked up by id and cast
 * to the field's type. The description string supplies the error text when the view is missing or
 * has the wrong type. Clicks on the three clickable views pass through DebouncingOnClickListener
 * to goServiceSetting, delAccount and goLoadImgSetting. Those views are kept in fields so unbind
 * can detach their listeners.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  /**
   * Views that were given click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131298681;

  private View view2131296989;

  private View view2131297816;

  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the bound View and the View that
    // gets the listener are the same instance.
    target.serviceSettingLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.service_setting_layout, "field 'serviceSettingLayout' and method 'goServiceSetting'"), R.id.service_setting_layout, "field 'serviceSettingLayout'", LinearLayout.class);
    view2131298681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServiceSetting();
      }
    });
    target.replyingSettingLayout = Utils.findRequiredViewAsType(source, R.id.replying_setting_layout, "field 'replyingSettingLayout'", LinearLayout.class);
    target.bindSettingLayout = Utils.findRequiredViewAsType(source, R.id.bind_setting_layout, "field 'bindSettingLayout'", LinearLayout.class);
    target.ucSettingLayout = Utils.findRequiredViewAsType(source, R.id.uc_setting_layout, "field 'ucSettingLayout'", LinearLayout.class);
    target.delLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.del_layout, "field 'delLayout' and method 'delAccount'"), R.id.del_layout, "field 'delLayout'", LinearLayout.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delAccount();
      }
    });
    target.replyingSwbt = Utils.findRequiredViewAsType(source, R.id.replying_swbt, "field 'replyingSwbt'", SwitchButton.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    // The image-loading row has no field in the activity, only a click method, so it is looked up
    // as a plain View without a cast.
    view = Utils.findRequiredView(source, R.id.load_img_setting_layout, "method 'goLoadImgSetting'");
    view2131297816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoadImgSetting();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A second unbind fails at once instead of clearing an already detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceSettingLayout = null;
    target.replyingSettingLayout = null;
    target.bindSettingLayout = null;
    target.ucSettingLayout = null;
    target.delLayout = null;
    target.replyingSwbt = null;
    target.title = null;

    // Detaching the listeners drops the references from these views back to the activity.
    view2131298681.setOnClickListener(null);
    view2131298681 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297816.setOnClickListener(null);
    view2131297816 = null;
  }
}
