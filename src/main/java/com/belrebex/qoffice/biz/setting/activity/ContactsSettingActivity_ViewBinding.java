/*
 * Connects ContactsSettingActivity to its layout. The constructor looks up ten views by id and
 * assigns them to the activity's fields, then gives five clickable rows listeners that call the
 * matching activity method. Those five row views are kept in fields because unbind needs them to
 * detach their listeners. unbind may run only once per instance.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class ContactsSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  private ContactsSettingActivity target;

  /**
   * Each of the five View fields holds a row with a click listener, so unbind can remove the
   * listener without looking the view up again.
   */
  private View upgradeContactsView;

  private View contactsDisplayView;

  private View contactsSortView;

  private View contactsCloudView;

  private View backupMobilePhoneView;

  public ContactsSettingActivity_ViewBinding(final ContactsSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or, in the typed form, the view has
    // another class; the quoted text names the field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvContactsUpgradeTime, "field 'tvTime'", TextView.class);
    target.btnAutoUpgrade = Utils.findRequiredViewAsType(source, R.id.switch_btn_contacts_auto, "field 'btnAutoUpgrade'", SwitchButton.class);
    target.btnWifi = Utils.findRequiredViewAsType(source, R.id.switch_btn_contacts_wifi, "field 'btnWifi'", SwitchButton.class);
    target.tvContactsDisplay = Utils.findRequiredViewAsType(source, R.id.tvContactsDisplay, "field 'tvContactsDisplay'", TextView.class);
    target.tvContactsSort = Utils.findRequiredViewAsType(source, R.id.tvContactsSort, "field 'tvContactsSort'", TextView.class);
    // These three are assigned as plain View, so no class check is made for them.
    target.redDotView = Utils.findRequiredView(source, R.id.contacts_red_dot, "field 'redDotView'");
    target.pdLoading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pdLoading'");
    target.backupArrow = Utils.findRequiredView(source, R.id.backup_progress_arrow, "field 'backupArrow'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.backup_loading, "field 'progressBar'", ProgressBar.class);
    target.mBackTimeView = Utils.findRequiredViewAsType(source, R.id.contact_back_time, "field 'mBackTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_upgrade_contacts, "method 'upgradeContacts'");
    upgradeContactsView = view;
    // DebouncingOnClickListener ignores further taps until a task it posts to the main thread
    // after the first tap has run, so a fast double tap reaches upgradeContacts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgradeContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_display, "method 'goContactsDisplaySetting'");
    contactsDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactsDisplaySetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort, "method 'goContactsSortSetting'");
    contactsSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactsSortSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_cloud, "method 'goContactCloudSetting'");
    contactsCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactCloudSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_backup_mobile_phone, "method 'goBackupContactSetting'");
    backupMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackupContactSetting();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsSettingActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnAutoUpgrade = null;
    target.btnWifi = null;
    target.tvContactsDisplay = null;
    target.tvContactsSort = null;
    target.redDotView = null;
    target.pdLoading = null;
    target.backupArrow = null;
    target.progressBar = null;
    target.mBackTimeView = null;

    // Each listener holds the activity, so it is removed before the row reference is dropped;
    // otherwise the view would keep the activity reachable.
    upgradeContactsView.setOnClickListener(null);
    upgradeContactsView = null;
    contactsDisplayView.setOnClickListener(null);
    contactsDisplayView = null;
    contactsSortView.setOnClickListener(null);
    contactsSortView = null;
    contactsCloudView.setOnClickListener(null);
    contactsCloudView = null;
    backupMobilePhoneView.setOnClickListener(null);
    backupMobilePhoneView = null;
  }
}
