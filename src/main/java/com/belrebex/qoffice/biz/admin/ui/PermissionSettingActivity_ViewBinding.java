/*
 * Connects the permission screen's views to PermissionSettingActivity. Four switches are bound
 * both to fields and to onChecked, the login switch and the org-admin layout are bound only to
 * fields, and the back view gets a debounced click that calls onBack. Each view that gets a
 * listener is also kept in a field here, so unbind can remove the listeners after it has nulled
 * the activity's fields. A second unbind throws.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * These listener views are held separately from the activity's fields because unbind nulls those
   * fields before detaching the listeners.
   */
  private View phoneHideView;

  private View shortNumHideView;

  private View userHideView;

  private View onlyDeptVisibleView;

  private View backView;

  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView keeps the view untyped for the listener, and castView then checks that it
    // is a SwitchButton for the field. The description string names both the field and the method
    // so that a lookup error points at each.
    view = Utils.findRequiredView(source, R.id.switch_btn_phone_hide, "field 'mSwitchBtnPhoneHide' and method 'onChecked'");
    target.mSwitchBtnPhoneHide = Utils.castView(view, R.id.switch_btn_phone_hide, "field 'mSwitchBtnPhoneHide'", SwitchButton.class);
    // The view is cast to CompoundButton to attach the change listener. Every state change is
    // forwarded to onChecked with the switch itself, so the activity can branch on its id.
    phoneHideView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn_short_num_hide, "field 'mSwitchBtnShortNumHide' and method 'onChecked'");
    target.mSwitchBtnShortNumHide = Utils.castView(view, R.id.switch_btn_short_num_hide, "field 'mSwitchBtnShortNumHide'", SwitchButton.class);
    shortNumHideView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn_user_hide, "field 'mSwitchBtnUserHide' and method 'onChecked'");
    target.mSwitchBtnUserHide = Utils.castView(view, R.id.switch_btn_user_hide, "field 'mSwitchBtnUserHide'", SwitchButton.class);
    userHideView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn_only_dept_visible, "field 'mSwitchBtnOnlyDeptVisible' and method 'onChecked'");
    target.mSwitchBtnOnlyDeptVisible = Utils.castView(view, R.id.switch_btn_only_dept_visible, "field 'mSwitchBtnOnlyDeptVisible'", SwitchButton.class);
    onlyDeptVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    // The login switch gets no listener here, because the activity attaches its own
    // confirm-on-disable listener in onCreate.
    target.mSwitchBtnLoginAble = Utils.findRequiredViewAsType(source, R.id.switch_btn_login_able, "field 'mSwitchBtnLoginAble'", SwitchButton.class);
    target.mLlOrgAdmin = Utils.findRequiredViewAsType(source, R.id.ll_org_admin, "field 'mLlOrgAdmin'", LinearLayout.class);
    // Back is only clicked, never stored on the activity, so it exists here just as a listener
    // holder.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before it touches any listener view.
    this.target = null;

    target.mSwitchBtnPhoneHide = null;
    target.mSwitchBtnShortNumHide = null;
    target.mSwitchBtnUserHide = null;
    target.mSwitchBtnOnlyDeptVisible = null;
    target.mSwitchBtnLoginAble = null;
    target.mLlOrgAdmin = null;

    ((CompoundButton) phoneHideView).setOnCheckedChangeListener(null);
    phoneHideView = null;
    ((CompoundButton) shortNumHideView).setOnCheckedChangeListener(null);
    shortNumHideView = null;
    ((CompoundButton) userHideView).setOnCheckedChangeListener(null);
    userHideView = null;
    ((CompoundButton) onlyDeptVisibleView).setOnCheckedChangeListener(null);
    onlyDeptVisibleView = null;
    // Detaching the listeners stops a late click or state change from calling into an activity
    // whose fields are already null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
