/*
 * Shows a settings screen whose attendance-assistant row is made visible only when a non-empty
 * beacon id list is stored in `prefs`, which comes from the parent activity. Toggling the switch
 * first writes the "AttendanceAssistant" flag synchronously and then calls the IBeaconManager
 * singleton to either restore beacon connections or unregister beacons.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.UiHelper;
import com.belrebex.qoffice.biz.ibeacon.service.IBeaconManager;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SignSettingActivity extends BasicSettingActivity {
    @BindView(R.id.ll_attendance_assistant)
    View attendanceContainer;
    @BindView(R.id.switch_btn_attendance)
    SwitchButton btnAttendance;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context) {
        Intent intent = new Intent(context, SignSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so that any theme it applies is already set when the
        // window and views are created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_setting);
        initBack();
        // Binding must follow setContentView, because the bound views are looked up in the content
        // view and are used just below.
        ButterKnife.bind(this);
        // The TypeToken keeps the generic List<String> type so the stored value can be read back
        // as a list; a null or empty result leaves the row at its layout default.
        List<String> ids = (List<String>) prefs.getObject("i_beacon_ids",
                new TypeToken<List<String>>() {
                }.getType());
        if (!CollectionUtils.isEmpty(ids)) {
            attendanceContainer.setVisibility(View.VISIBLE);
        }

        // The stored state is applied before the listener is attached, so restoring it does not
        // call the beacon manager.
        btnAttendance.setChecked(prefs.getBooleanWithDefault("AttendanceAssistant", false));
        btnAttendance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                prefs.putBooleanSync("AttendanceAssistant", true);
                IBeaconManager.getInstance().restoreConnections();
            } else {
                prefs.putBooleanSync("AttendanceAssistant", false);
                IBeaconManager.getInstance().unregisterBeacons();
            }
        });

    }

    @Override
    protected void refreshSettings() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The composite is disposed after the parent's teardown.
        DisposableUtils.disposeQuietly((Disposable) disposables);
    }

    @Override
    protected void saveSettings() {

    }
}
