/*
 * Lets the user pick one of two contact display modes, stored as displayAdvance 0 for department
 * or 1 for employee in the ContactsSettingVO kept under the "contactsSetting" preference key.
 * refreshSettings loads that object, or a new default one, and shows the matching check mark. The
 * row click handlers change the check mark and the in-memory value. saveSettings writes the whole
 * object back under the same key.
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

public class ContactsDisplaySettingActivity extends BasicSettingActivity {

    @BindView(R.id.btn_check_department)
    ImageView btnDepartmentAdvance;

    @BindView(R.id.btn_check_employee)
    ImageView btnEmployeeAdvance;

    /**
     * The select methods write into this object, so refreshSettings must have loaded it before
     * either row is tapped.
     */
    private ContactsSettingVO contactsSetting;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactsDisplaySettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_display_setting);
        ButterKnife.bind(this);
        initBack();

    }

    @OnClick(R.id.setting_contacts_display_department)
    void departmentAdvance() {
        selectDepartmentAdvance();

        EventTracker.onEvent(AnalyticsEvents.CONTACTS_DISPLAY_DEPARTMENT);
    }

    @OnClick(R.id.setting_contacts_display_employee)
    void employeeAdvance() {
        selectEmployeeAdvance();

        EventTracker.onEvent(AnalyticsEvents.CONTACTS_DISPLAY_EMPLOYEE);
    }

    @Override
    protected void refreshSettings() {
        // Falls back to a fresh ContactsSettingVO when nothing is stored under the key.
        contactsSetting = PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (contactsSetting == null) {
            contactsSetting = new ContactsSettingVO();
        }

        // Only 0 means department; any other stored value is shown as employee.
        if (contactsSetting.getDisplayAdvance() == 0) {
            selectDepartmentAdvance();
        } else {
            selectEmployeeAdvance();
        }

    }

    /**
     * Shows only one check mark and records the choice in memory. Nothing reaches preferences
     * until saveSettings runs.
     */
    private void selectDepartmentAdvance() {
        btnDepartmentAdvance.setVisibility(View.VISIBLE);
        btnEmployeeAdvance.setVisibility(View.GONE);
        contactsSetting.setDisplayAdvance(0);
    }

    private void selectEmployeeAdvance() {
        btnEmployeeAdvance.setVisibility(View.VISIBLE);
        btnDepartmentAdvance.setVisibility(View.GONE);
        contactsSetting.setDisplayAdvance(1);
    }

    @Override
    protected void saveSettings() {
        // Writes the whole object under the key read in refreshSettings, so other fields loaded
        // there are written back unchanged.
        PrefsManager.getInstance().putObject("contactsSetting", contactsSetting);
    }
}
