package com.belrebex.qoffice.biz.ibeacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import com.privilin.sdk.locate.BleScanService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a beacon from the web attendance page (JS addibeacon): the screen asks for Bluetooth, scans
 * through the Privilin SDK over Android's Bluetooth LE, and when nothing answers within the scan's
 * 12 s it shows the empty state with a rescan button.
 */
public class AddIBeaconTest extends StandInTest {

    @Test
    public void scanWithBluetoothTurnedOnAndNothingNearbyEndsEmpty() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        new SchemaController(top(), null).addibeacon("cb", "{\"orgId\":1001}");
        Activity add = top();
        assertTrue(String.valueOf(add), add instanceof AddIBeaconActivity);

        // Bluetooth is off: the system's enable request is asked for, and the user allows it.
        Intent request = outside.get(outside.size() - 1);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        shadowOf(adapter).setEnabled(true);
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertEquals(add.getString(R.string.scanning), ((TextView) add.findViewById(R.id.txt_intro)).getText().toString());

        // No beacon answers: the scan times out after 12 s.
        for (int i = 0; i < 40 && add.findViewById(R.id.btn_rescan).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idleFor(1000);
        }
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_rescan).getVisibility());
        assertEquals(add.getString(R.string.scan_empty), ((TextView) add.findViewById(R.id.txt_intro)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.help_iv).getVisibility());

        // Rescan starts over from the scanning state.
        add.findViewById(R.id.btn_rescan).performClick();
        idle();
        assertEquals(add.getString(R.string.scanning), ((TextView) add.findViewById(R.id.txt_intro)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.btn_rescan).getVisibility());
    }

    /** An iBeacon advertisement (flags, Apple's manufacturer data) with this uuid, major and minor. */
    private static byte[] advertisement(String uuid, int major, int minor) {
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        record[29] = (byte) -59;
        return record;
    }

    @Test
    public void aBeaconOfAnotherUuidIsNotOfferedAndTheScanEndsAfterFiveRounds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        new SchemaController(top(), null).addibeacon("cb", "{\"orgId\":1001}");
        Activity add = top();
        assertTrue(String.valueOf(add), add instanceof AddIBeaconActivity);
        // The system creates the scan service that the SDK binds.
        ServiceController<BleScanService> service = Robolectric.buildService(BleScanService.class).create();
        try {
            BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
            long end = System.currentTimeMillis() + 11500;
            long last = System.currentTimeMillis();
            // The radio hears a beacon of a uuid that is not the SDK's default for a new beacon,
            // every 300 ms, for five of the SDK's 2 s rounds (less than the scan's 12 s limit).
            while (add.findViewById(R.id.btn_rescan).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                List<BluetoothAdapter.LeScanCallback> radio = new ArrayList<>();
                try {
                    radio.addAll(shadowOf(adapter).getLeScanCallbacks());
                } catch (RuntimeException changedWhileCopying) {
                    // A scan round started or stopped meanwhile.
                }
                for (BluetoothAdapter.LeScanCallback callback : radio) {
                    callback.onLeScan(device, -60, advertisement("e2c56db5-dffb-48d2-b060-d0f5a71096e0", 7, 1));
                }
                Thread.sleep(300);
                long now = System.currentTimeMillis();
                idleFor(now - last);
                last = now;
            }
            assertEquals(View.VISIBLE, add.findViewById(R.id.btn_rescan).getVisibility());
            assertEquals(add.getString(R.string.scan_empty), ((TextView) add.findViewById(R.id.txt_intro)).getText().toString());
            assertEquals(View.GONE, add.findViewById(R.id.ll_result).getVisibility());
        } finally {
            service.destroy();
        }
    }
}
