/*
 * Lets the user choose how contacts are sorted, by name (sort value 1) or by admin (sort value 0),
 * with a check icon on the chosen row. refreshSettings loads the ContactsSettingVO from
 * preferences and shows its choice. The two click handlers change the in-memory object and log an
 * analytics event, and saveSettings writes the whole object back under the same key.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class ContactsSortSettingActivity extends BasicSettingActivity {
  @BindView(R.id.btn_check_name)
  ImageView btnSortName;
  @BindView(R.id.btn_check_admin)
  ImageView btnSortAdmin;
  /**
   * Set by refreshSettings; the click handlers and saveSettings assume it is already loaded.
   */
  private ContactsSettingVO sortSetting;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, ContactsSortSettingActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contacts_sort_setting);
    ButterKnife.bind(this);
    initBack();
  }

  @OnClick(R.id.setting_contacts_sort_name)
  void setSortName() {
    // Exactly one check icon is visible at a time; the other is GONE so it takes no space.
    btnSortName.setVisibility(View.VISIBLE);
    btnSortAdmin.setVisibility(View.GONE);
    // Only the in-memory object changes here; nothing reaches preferences until saveSettings.
    sortSetting.setSort(1);
    EventTracker.onEvent(AnalyticsEvents.CONTACTS_SORT_NAME);
  }

  @OnClick(R.id.setting_contacts_sort_admin)
  void setSortAdmin() {
    btnSortAdmin.setVisibility(View.VISIBLE);
    btnSortName.setVisibility(View.GONE);
    sortSetting.setSort(0);
    EventTracker.onEvent(AnalyticsEvents.CONTACTS_SORT_ADMIN);
  }

  /**
   * Falls back to a new ContactsSettingVO when nothing is stored. Selection is shown directly,
   * so loading does not log a sort event.
   */
  @Override
  protected void refreshSettings() {
    sortSetting =
        (ContactsSettingVO)
            PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
    if (sortSetting == null) {
      sortSetting = new ContactsSettingVO();
    }
    // Any value other than 1 is treated as admin and set to 0, so a stored 2 shows the admin check
    // and is later saved as 0.
    if (sortSetting.getSort() == 1) {
      btnSortName.setVisibility(View.VISIBLE);
      btnSortAdmin.setVisibility(View.GONE);
    } else {
      btnSortAdmin.setVisibility(View.VISIBLE);
      btnSortName.setVisibility(View.GONE);
      sortSetting.setSort(0);
    }
  }

  @Override
  protected void saveSettings() {
    // Writing the full object keeps the other contacts settings that were read with it.
    PrefsManager.getInstance().putObject("contactsSetting", sortSetting);
  }
}
