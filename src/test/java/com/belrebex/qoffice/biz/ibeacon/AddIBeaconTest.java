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

import org.junit.Test;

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
}
