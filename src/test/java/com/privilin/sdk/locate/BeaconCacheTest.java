package com.privilin.sdk.locate;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.List;
import java.util.Map;

/**
 * The scan rounds' parsing of queued radio results into the cache. A class of its own, as the
 * cache is process-wide and BeaconScanTest reads it whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = BeaconCacheTest.ShadowHeardMidRound.class)
public class BeaconCacheTest {

    /** The radio hears one more beacon while the cache parses the first scan of a round. */
    @Implements(BluetoothDevice.class)
    public static class ShadowHeardMidRound extends ShadowBluetoothDevice {
        static Runnable arrival;

        @Implementation
        @Override
        protected String getName() {
            Runnable heard = arrival;
            arrival = null;
            if (heard != null) {
                heard.run();
            }
            return null;
        }
    }

    /** An iBeacon advertisement with the given minor: flags, then Apple's data, uuid, major 7, minor, power. */
    private static byte[] iBeaconRecord(int minor) {
        byte[] record = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                (byte) 0xE2, (byte) 0xC5, 0x6D, (byte) 0xB5, (byte) 0xDF, (byte) 0xFB, 0x48, (byte) 0xD2,
                (byte) 0xB0, 0x60, (byte) 0xD0, (byte) 0xF5, (byte) 0xA7, 0x10, (byte) 0x96, (byte) 0xE0,
                0x00, 0x07, 0x00, (byte) minor, (byte) -59};
        return record;
    }

    @Test
    public void aScanHeardMidRoundLeavesEachReadingInTheHistoryOnce() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BeaconCache cache = BeaconCache.getInstance();
        cache.addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:11"), -60, iBeaconRecord(1));
        cache.addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:12"), -70, iBeaconRecord(2));
        ShadowHeardMidRound.arrival = () -> cache.addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:13"), -65, iBeaconRecord(3));
        // The first round stops where the new scan came in; the next round takes the rest.
        cache.processScanResults();
        cache.processScanResults();

        Map history = cache.getHistory();
        for (String address : new String[]{"AA:BB:CC:DD:EE:11", "AA:BB:CC:DD:EE:12", "AA:BB:CC:DD:EE:13"}) {
            assertEquals(address, 1, ((List) history.get(address)).size());
        }
    }
}
