/*
 * Drives the contacts settings screen: a manual sync, the auto-update and Wi-Fi-only switches,
 * summaries of the display and sort choices, and a backup of phone contacts to the cloud. Settings
 * live in a ContactsSettingVO under the "contactsSetting" preference key. refreshSettings loads
 * that object into the views, and each switch change writes it back at once through
 * saveSettingItem. The activity registers on EventBus in onCreate and unregisters in onDestroy.
 * EventOrgLoaded marks an update as finished and reloads the views. The backup flow is permission
 * request, confirm dialog, local contact query, then upload. The backingUp flag blocks a second
 * run, and the last backup time is stored under "contact_backup_time".
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.AppContext;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.cloudcontact.BackupContactManager;
import com.belrebex.qoffice.biz.contacts.cloudcontact.CloudAddressBookActivity;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

public class ContactsSettingActivity extends BasicSettingActivity {

    @BindView(R.id.contacts_red_dot)
    View redDotView;

    @BindView(R.id.pb_loading)
    View pdLoading;

    @BindView(R.id.tvContactsUpgradeTime)
    TextView tvTime;

    @BindView(R.id.tvContactsDisplay)
    TextView tvContactsDisplay;

    @BindView(R.id.tvContactsSort)
    TextView tvContactsSort;

    @BindView(R.id.contact_back_time)
    TextView mBackTimeView;

    @BindView(R.id.switch_btn_contacts_auto)
    SwitchButton btnAutoUpgrade;

    @BindView(R.id.switch_btn_contacts_wifi)
    SwitchButton btnWifi;

    @BindView(R.id.backup_loading)
    ProgressBar progressBar;

    @BindView(R.id.backup_progress_arrow)
    View backupArrow;

    private ContactsSettingVO contactsSetting;

    /**
     * Set when the backup is confirmed. Cleared on each end path that is handled: upload success,
     * upload error and an empty local list. While it is set, taps only show a toast.
     */
    boolean backingUp =false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactsSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_setting);
        ButterKnife.bind(this);
        // Registered so onEventMainThread receives EventOrgLoaded; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initBack();
        // The two listeners keep the switches consistent. Turning Wi-Fi-only on also turns
        // auto-update on, and turning auto-update off also turns Wi-Fi-only off, so Wi-Fi-only is
        // never left on with auto-update off.
        btnWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    btnAutoUpgrade.setChecked(isChecked);
                }
                // Type 2 copies only the Wi-Fi switch into the settings object before saving.
                saveSettingItem(2);
            }
        });
        btnAutoUpgrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (!isChecked) {
                    btnWifi.setChecked(isChecked);
                }
                saveSettingItem(1);
            }
        });
        // While the contact manager reports that its update has not ended, the spinner shows and
        // the red dot is hidden. onEventMainThread hides the spinner later.
        if (DbManager.getInstance().getContactManager().hasUpdateEnd()) {
            pdLoading.setVisibility(View.GONE);
        } else {
            pdLoading.setVisibility(View.VISIBLE);
            redDotView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 0 counts as never backed up and leaves the label as laid out.
        long backTime = PrefsManager.getInstance().getLong("contact_backup_time");
        if (backTime != 0) {
            mBackTimeView.setVisibility(View.VISIBLE);
            String timeStr = DateUtils.DATE_TIME_FORMAT.format(new Date(backTime));
            mBackTimeView.setText(getString(com.belrebex.base.R.string.last_contact_backup, timeStr));
        }
    }

    @OnClick(R.id.tvContactsUpgradeTime)
    void upgradeContacts() {
        EventTracker.onEvent(AnalyticsEvents.CONTACTS_SYNC);

        // Callback order: onBeforeCall hides the dot and shows the spinner. onException hides the
        // spinner and shows a toast. onAfterCall clears the stored hasNew flag.
        ManagerRegistry.getInstance().getContactManager().syncContacts(true, new TaskCallback() {
            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                redDotView.setVisibility(View.GONE);
                pdLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                pdLoading.setVisibility(View.GONE);
                ToastUtils.showToast(AppContext.getContext(), getString(com.belrebex.base.R.string.contacts_sync_fail));
            }

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                // Reloads the stored object instead of using the field, so only hasNew differs
                // from what was persisted. This also replaces the object saveSettingItem writes.
                contactsSetting = PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
                if (contactsSetting == null) {
                    contactsSetting = new ContactsSettingVO();
                }
                redDotView.setVisibility(View.GONE);
                contactsSetting.setHasNew(false);
                PrefsManager.getInstance().putObject("contactsSetting", contactsSetting);
            }
        });
    }

    @OnClick(R.id.rlContactsDisplay)
    void goContactsDisplaySetting() {
        ContactsDisplaySettingActivity.start(this);
    }

    @OnClick(R.id.rlContactsSort)
    void goContactsSortSetting() {
        ContactsSortSettingActivity.start(this);
    }

    @OnClick(R.id.rlContactsCloud)
    void goContactCloudSetting() {
        CloudAddressBookActivity.startActivity(this);
    }

    @OnClick(R.id.rlBackupContact)
    void goBackupContactSetting() {
        backupContacts();
    }

    /**
     * Returns early with a toast if a backup is running. Otherwise it asks for READ_CONTACTS and,
     * when granted, shows a confirm dialog whose confirm action starts the query and upload.
     */
    private void backupContacts() {
        if (backingUp) {
            showToast(getString(com.belrebex.base.R.string.backuping));
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // When permission is denied, only a fixed-text toast is shown and no dialog opens.
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (granted) {
                final TextView detailTv = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
                detailTv.setText(getString(com.belrebex.base.R.string.is_backup_phone_contact_desc, getString(R.string.app_name)));
                CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is set on confirm, not when the permission prompt appears, so
                        // cancelling the dialog leaves backups allowed.
                        backingUp =true;
                        showToast(getString(com.belrebex.base.R.string.uploading));
                        backupArrow.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        BackupContactManager.getInstance().queryContacts(ContactsSettingActivity.this,
                                new SafeCallback(ContactsSettingActivity.this) {
                                    @Override
                                    public void onDataSuccess(Object o) {
                                        // The query result is cast on the assumption that it is a
                                        // List of CloudContactVo.
                                        uploadContacts((List<CloudContactVo>) o);
                                    }

                                    public void uploadContacts(List<CloudContactVo> list) {
                                        // A null or empty list skips the upload, restores the
                                        // arrow and clears the flag, as the error path does.
                                        if (list != null && list.size() > 0) {
                                            // The upload subscription is added to the inherited
                                            // mCompositeSubscription together with the activity's
                                            // other subscriptions.
                                            mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().
                                                    uploadCloundContacts(list).subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                                                        @Override
                                                        public void onNext(Object o) {
                                                            showToast(getString(com.belrebex.base.R.string.contact_upload_success));
                                                            mBackTimeView.setVisibility(View.VISIBLE);
                                                            // One timestamp feeds both the label and the stored
                                                            // preference, so onResume later shows the same time.
                                                            long current = System.currentTimeMillis();
                                                            String backTimeStr = DateUtils.DATE_TIME_FORMAT.format(new Date(current));
                                                            mBackTimeView.setText(getString(com.belrebex.base.R.string.last_contact_backup, backTimeStr));
                                                            PrefsManager.getInstance().putLong("contact_backup_time", current);
                                                            backupArrow.setVisibility(View.VISIBLE);
                                                            progressBar.setVisibility(View.GONE);
                                                            backingUp =false;
                                                        }

                                                        @Override
                                                        public void onError(Throwable throwable) {
                                                            showToast(getString(com.belrebex.base.R.string.contact_upload_failed));
                                                            backupArrow.setVisibility(View.VISIBLE);
                                                            progressBar.setVisibility(View.GONE);
                                                            backingUp =false;
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    }));
                                        } else {
                                            showToast(getString(com.belrebex.base.R.string.contact_local_null));
                                            backupArrow.setVisibility(View.VISIBLE);
                                            progressBar.setVisibility(View.GONE);
                                            backingUp =false;
                                        }
                                    }
                                });
                    }
                });
                dialog.setCustomView(detailTv);
                dialog.setTitle(getString(com.belrebex.base.R.string.is_backup_phone_contact));
                dialog.setConfirmText(getString(com.belrebex.base.R.string.backup));
                dialog.show();
            } else {
                // The denial message is a literal string rather than a string resource.
                ToastUtils.showToast(this, "请在设置中授予权限");
            }
        });
    }

    @Override
    protected void refreshSettings() {
        contactsSetting = PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (contactsSetting == null) {
            contactsSetting = new ContactsSettingVO();
        }

        // When hasNew is false, the dot and spinner keep the visibility set in onCreate or by the
        // sync callbacks.
        if (contactsSetting.isHasNew()) {
            redDotView.setVisibility(View.VISIBLE);
            pdLoading.setVisibility(View.GONE);
        }

        btnAutoUpgrade.setChecked(contactsSetting.isAutoUpdate());
        btnWifi.setChecked(contactsSetting.isOnlyWifiUpdate());

        // The sync-time label changes only when a positive time is stored; otherwise the layout
        // text stays.
        if (contactsSetting.getLastUpdateTime() > 0) {
            tvTime.setText(getString(com.belrebex.base.R.string.setting_contacts_upgrade_tips,
                    DateFormatter.formatDateTime(contactsSetting.getLastUpdateTime())));
        }

        // Same encoding as ContactsDisplaySettingActivity: 0 is department, anything else is
        // employee.
        if (contactsSetting.getDisplayAdvance() == 0) {
            tvContactsDisplay.setText(getString(com.belrebex.base.R.string.setting_contacts_display_department_advance));
        } else {
            tvContactsDisplay.setText(getString(com.belrebex.base.R.string.setting_contacts_display_employee_advance));
        }

        // Sort value 1 shows the by-name label; every other value shows the admin label.
        if (contactsSetting.getSort() == 1) {
            tvContactsSort.setText(getString(com.belrebex.base.R.string.setting_contacts_sort_name));
        } else {
            tvContactsSort.setText(getString(com.belrebex.base.R.string.setting_contacts_sort_admin));
        }

    }

    @Override
    protected void saveSettings() {
        // Type 3 copies both switches.
        saveSettingItem(3);
    }

    /**
     * Type codes: 1 copies auto-update, 2 copies Wi-Fi-only, 3 copies both; any other value copies
     * nothing but still writes the object. When contactsSetting is still null, nothing is written.
     */
    private void saveSettingItem(int type) {
        if (contactsSetting == null) {
            return;
        }

        if (type == 1 || type == 3) {
            contactsSetting.setAutoUpdate(btnAutoUpgrade.isChecked());
        }

        if (type == 2 || type == 3) {
            contactsSetting.setOnlyWifiUpdate(btnWifi.isChecked());
        }

        PrefsManager.getInstance().putObject("contactsSetting", contactsSetting);
    }

    /**
     * Called on the main thread for EventOrgLoaded. It reads the stored settings fresh and clears
     * hasNew. Only on success does it stamp the current time and show a toast. It then saves and
     * calls refreshSettings, so the views show the new last-update time.
     */
    public void onEventMainThread(EventOrgLoaded event) {
        pdLoading.setVisibility(View.GONE);
        ContactsSettingVO setting = PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (setting == null) {
            setting = new ContactsSettingVO();
        }

        setting.setHasNew(false);
        if (event.isSuccess) {
            setting.setLastUpdateTime(System.currentTimeMillis());
            ToastUtils.showToast(AppContext.getContext(), getString(com.belrebex.base.R.string.contact_update_success));
        }
        PrefsManager.getInstance().putObject("contactsSetting", setting);
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
