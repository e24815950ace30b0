/*
 * Lets the user find screen-mirroring devices and choose one. The screen shows one of four panels,
 * picked by viewState: searching, no Wi-Fi, no devices or a device list. Each onResume checks
 * Wi-Fi and then either shows the no-Wi-Fi panel or starts a device search through MirrorManager.
 * The results arrive as EventMirrorDevices and pick the panel. While a mirror connection is live,
 * MirrorService is started when this screen stops and stopped when it resumes.
 */
package com.belrebex.qoffice.biz.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hpplay.bean.CastDevice;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventMirrorDevices;
import com.belrebex.core.eventbus.EventMirrorStatus;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.permission.FloatPermissionUtils;
import com.belrebex.qoffice.biz.main.adapter.MirrorDevicesAdapter;
import com.belrebex.qoffice.biz.main.view.MirrorService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MirrorActivity extends AppBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.stop_mirror_tv)
    TextView stopMirrorTv;
    @BindView(R.id.stop_mirror_layout)
    FrameLayout stopMirrorLayout;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.open_wifi_tv)
    TextView openWifiTv;
    @BindView(R.id.no_wifi_layout)
    LinearLayout noWifiLayout;
    @BindView(R.id.help_tv)
    TextView helpTv;
    @BindView(R.id.no_result_layout)
    RelativeLayout noResultLayout;
    @BindView(com.belrebex.base.R.id.empty_view)
    View emptyView;
    @BindView(R.id.back_fi)
    FontIcon backFi;
    @BindView(com.belrebex.base.R.id.search_layout)
    LinearLayout searchLayout;


    private MirrorDevicesAdapter adapter;
    // 0 搜索中, 1 无wifi, 2 无结果, 3 有结果
    private int viewState = 0;
    private List<CastDevice> devices = new ArrayList<>();

    /**
     * No task flag is added, so context should be an Activity; other contexts should use
     * createIntent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MirrorActivity.class);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        Intent intent =  new Intent(context, MirrorActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        // Undone in onDestroy; the two onEventMainThread methods receive events only between these
        // calls.
        EventBus.getDefault().register(this);

        // The window fills the full width and fits its height to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // The item callback only refreshes the panels, which also updates the stop button's
        // visibility.
        adapter = new MirrorDevicesAdapter(this, devices, item -> updateViewState());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        bindClickListeners();

        // Starts on the searching panel until onResume reports no Wi-Fi or search results arrive.
        viewState = 0;
        updateViewState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stopping the service here pairs with onStart in onStop, so the service runs only while
        // this screen is hidden.
        stopServiceIfRunning();
        refreshWifiState();
    }

    private void stopServiceIfRunning() {
        // Any failure is printed and ignored, so onResume still goes on to the Wi-Fi check.
        try {
            if (MirrorService.isRunning(this)) {
                MirrorService.stop(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshWifiState() {
        if (!NetworkUtils.isWifiConnected(this)) {
            viewState = 1;
            updateViewState();
            return;
        }
        // No panel changes here; the current panel stays until an EventMirrorDevices arrives.
        MirrorManager.getInstance().searchDevices();
    }

    @Override
    public void onBackPressed() {
        // The float-window dialog appears only while a mirror is connected, the prompt has not yet
        // been shown under this key and the permission is missing. One callback just finishes; the
        // other opens the permission settings.
        if (MirrorManager.getInstance().isConnected() && !FloatPermissionUtils.isPrompted("mirror_float_permission") && !FloatPermissionUtils.hasPermission(this)) {
            FloatPermissionUtils.showPermissionDialog(this, "mirror_float_permission", "请开启悬浮窗权限，以便随时进入投屏页面", () -> finish(), () -> FloatPermissionUtils.openPermissionSettings(this));
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MirrorManager.getInstance().isConnected()) {
            MirrorService.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MirrorManager.getInstance().reconnect();
    }

    private void bindClickListeners() {
        emptyView.setOnClickListener(v -> onBackPressed());
        backFi.setOnClickListener(v -> onBackPressed());
        stopMirrorTv.setOnClickListener(v -> DialogUtils.showTextDialogWithCallback(this, getString(R.string.mirror_stop_confirm), () -> {
            // After stopping, updateViewState hides the stop button once the manager no longer
            // reports a connection.
            MirrorManager.getInstance().stopMirror();
            updateViewState();
        }));
        openWifiTv.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });
        helpTv.setOnClickListener(v -> {
            CommonWebViewActivity.start(this, "https://docs.example/u-h5/show/index.html?name=airplay");
        });

    }

    private void updateViewState() {
        // All four panels are hidden first so that exactly one shows; an unknown viewState leaves
        // all of them hidden.
        searchLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        switch (viewState) {
            case 0:
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                noWifiLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                noResultLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                resultLayout.setVisibility(View.VISIBLE);
                // The stop button follows the live connection state, so calling this without
                // changing viewState still refreshes it.
                if (MirrorManager.getInstance().isConnected()) {
                    stopMirrorLayout.setVisibility(View.VISIBLE);
                } else {
                    stopMirrorLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventMirrorDevices eventMirrorDevices) {
        if (eventMirrorDevices != null) {
            if (CollectionUtils.isEmpty(eventMirrorDevices.list)) {
                viewState = 2;
                updateViewState();
            } else {
                viewState = 3;
                // The list is cleared and refilled in place rather than replaced, and case 3 of
                // updateViewState redraws it; an empty result selects panel 2 and leaves the old
                // devices untouched.
                devices.clear();
                devices.addAll(eventMirrorDevices.list);
                updateViewState();
            }
        }
    }

    public void onEventMainThread(EventMirrorStatus eventMirrorStatus) {
        // Status 1, 2 and 3 each show their own toast, and other values show none; the panels are
        // redrawn in every case.
        if (eventMirrorStatus.status == 2) {
            showToast("连接失败");
        } else if (eventMirrorStatus.status == 1) {
            showToast("连接成功");
        } else if (eventMirrorStatus.status == 3) {
            showToast("投屏已断开");
        }
        updateViewState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the link SDK first; a failed request 1 then posts status 2 on the
        // bus, which this activity receives as its own status-2 toast.
        MirrorManager.getInstance().getLinkSdk().onMirrorResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode != RESULT_OK) {
            EventBus.getDefault().post(new EventMirrorStatus(2));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tells the link SDK that the screen configuration changed.
        MirrorManager.getInstance().getLinkSdk().onScreenChanged();
    }
}
