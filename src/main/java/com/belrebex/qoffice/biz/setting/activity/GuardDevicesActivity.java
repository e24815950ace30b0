/*
 * Shows the account's guard devices in a list with a fixed header and footer. onCreate builds the
 * list and wires an adapter to the devices field. If a network is available, it then asks the
 * login manager for the devices while a progress dialog is shown. The callback hides the dialog on
 * success or error. On success it copies the devices that have an IMEI into the shared list and
 * tells the adapter to redraw.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.setting.adapter.GuardDeviceAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class GuardDevicesActivity extends SwipeBackActivity {
    /**
     * Owned by this activity and handed to the adapter, which reads it directly; items are only
     * appended, never replaced.
     */
    private ArrayList<GuardDevice> devices = new ArrayList<>();
    private ListView deviceListView;
    private GuardDeviceAdapter deviceAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuardDevicesActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_devices);
        initListView();

        // The adapter exists before the request starts, so the callback only has to add to devices
        // and notify.
        deviceAdapter = new GuardDeviceAdapter(this, devices);
        deviceListView.setAdapter(deviceAdapter);
        // Without a network no request is made, no loading is shown and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            ManagerRegistry.getInstance().getLoginManager().getGuardDevices(new SafeCallback(this) {

                @Override
                public void onDataSuccess(Object data) {
                    // The result arrives as Object and is cast to a raw list whose elements are
                    // then treated as GuardDevice.
                    onDevicesLoaded((ArrayList) data);
                }

                @Override
                public void onException(int errorCode, String errorMessage) {
                    GuardDevicesActivity.this.hideProgressDialog();
                    // The dialog is hidden before the base error handling runs.
                    super.onException(errorCode, errorMessage);
                }

                public void onDevicesLoaded(ArrayList<GuardDevice> deviceList) {
                    GuardDevicesActivity.this.hideProgressDialog();
                    // A null or empty result leaves the list unchanged and skips the notify.
                    if (deviceList != null && deviceList.size() > 0) {
                        for (GuardDevice device : deviceList) {
                            // Entries with a null or empty IMEI are dropped.
                            if (!TextUtils.isEmpty(device.getImei())) {
                                devices.add(device);
                            }
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        initBack();
    }

    private void initListView() {
        deviceListView = (ListView) findViewById(R.id.device_list_view);
        View headerView = LayoutInflater.from(this).inflate(com.belrebex.base.R.layout.guard_device_list_header, null);
        View footerView = LayoutInflater.from(this).inflate(com.belrebex.base.R.layout.guard_device_list_footer, null);

        // Header and footer are added before setAdapter is called in onCreate, which older
        // ListView versions require.
        deviceListView.addHeaderView(headerView);
        deviceListView.addFooterView(footerView);
    }
}
