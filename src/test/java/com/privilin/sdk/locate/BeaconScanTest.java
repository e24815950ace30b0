/*
 * Feeds hand-built iBeacon advertisement bytes into the process-wide BeaconCache and checks what
 * BleScanManager then reports. addScanResult only queues a radio result, and processScanResults
 * parses the queue into a per-address history, so each test calls them in that order before
 * reading getHistory. BeaconCache.getInstance and BleScanManager.getInstance give the same object
 * to every test in the process, so the tests end the filter rounds they start with clearFilter in
 * a finally block. The listener tests wait on a CountDownLatch with a timeout, because a report
 * arrives only when a later filter round runs.
 */
package com.privilin.sdk.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.privilin.sdk.BeaconRangeCallback;
import com.privilin.sdk.LifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Scanning for attendance beacons (setting one up): the scan service's radio rounds parse what the
 * radio hears into the cache, and the manager's filter round hands it to the scan listener, the way
 * IBeaconManager.scanBeacons drives the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeaconScanTest {

    /**
     * Written into every record; the listener test compares getProximityUuid, lowercased, against
     * it.
     */
    private static final String UUID = "e2c56db5-dffb-48d2-b060-d0f5a71096e0";

    /** An iBeacon advertisement: flags, then Apple's manufacturer data with uuid, major, minor and power. */
    private static byte[] iBeaconRecord(int major, int minor, int power) {
        // Thirty bytes: a flags structure (length 2, type 1, value 6) at 0 to 2, then a
        // manufacturer structure whose length byte 0x1A counts the 26 bytes from its type at 4
        // through the power at 29.
        byte[] record = new byte[30];
        // After the 0xFF type come the company id 0x4C 0x00, low byte first, and the iBeacon
        // prefix 0x02 0x15, whose second byte counts the 21 bytes that follow: 16 of uuid, 2 of
        // major, 2 of minor and 1 of power.
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        String hex = UUID.replace("-", "");
        for (int i = 0; i < 16; i++) {
            // Each pair of hex digits becomes one byte at 9 to 24; the first pair, "e2", is 226,
            // which the cast stores as the byte 0xE2.
            record[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // Major and minor go high byte first: 0x1234 gives 0x12 at 25 and 0x34 at 26, and the cast
        // keeps only the low 8 bits.
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        // The power is one signed byte, so -59 is stored as 0xC5.
        record[29] = (byte) power;
        return record;
    }

    /**
     * The iBeacon advertisement with a scan response carrying the beacon's own 27-byte frame after its 0x86 0x43
     * mark: type, id, and a flag byte whose slot bit is set, so major and minor come through the decrypt step.
     */
    private static byte[] slotRecord(int type, int id, int minor) {
        // The array is widened with zeros to 62, leaving 30 to 60 for the 31-byte scan response.
        byte[] record = Arrays.copyOf(iBeaconRecord(0x1234, minor, -59), 62);
        // The length 0x1E counts the 30 bytes from 31 to 60: the 0xFF type, the mark at 32 and 33,
        // and the 27-byte frame with its type at 34 and id at 35; bytes not set here stay zero.
        byte[] head = {0x1E, (byte) 0xFF, (byte) 0x86, 0x43, (byte) type, (byte) id};
        System.arraycopy(head, 0, record, 30, head.length);
        // Byte 39 is the sixth byte of the frame, counting from its type.
        record[39] = 0x02;
        return record;
    }

    @Test
    public void beaconsWithTheSlotBitAreParsedThroughEitherDecryptStep() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BeaconCache cache = BeaconCache.getInstance();
        // Type 3 id 3 decrypts with the minor as its parameter; type 5 id 2 takes the default decrypt.
        cache.addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:31"), -60, slotRecord(3, 3, 0x0031));
        // The addresses ending 31 to 33 are used only by the slot tests, so no other test's
        // readings mix into their lists in the shared cache.
        cache.addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:32"), -60, slotRecord(5, 2, 0x0032));
        cache.processScanResults();

        Map history = cache.getHistory();
        for (int i = 1; i <= 2; i++) {
            // With i = 1 this reads the address ending 31, whose record carried minor 0x0031, so
            // the expected frequency 0x0030 + 1 is that minor after the decrypt step.
            LinkedList readings = (LinkedList) history.get("AA:BB:CC:DD:EE:3" + i);
            assertNotNull("the beacon is parsed into the cache", readings);
            // Only one result was queued for each of these addresses, so the first reading is the
            // one parsed here.
            BeaconInfo beacon = (BeaconInfo) readings.getFirst();
            assertEquals(1, beacon.getSlot());
            assertEquals(0x0030 + i, beacon.getFrequency());
        }
    }

    @Test
    public void aScanResponseAfterAPaddedAdvertisementIsReadFromItsMark() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The advertisement padded to 31 bytes, so the scan response and its mark start a byte later.
        byte[] record = slotRecord(5, 2, 0x0033);
        // Bytes 0 to 29 take the advertisement and byte 30 stays zero as padding.
        byte[] padded = new byte[62];
        System.arraycopy(record, 0, padded, 0, 30);
        // The 31 scan-response bytes move from 30..60 to 31..61, putting the mark at 33 and 34
        // instead of 32 and 33; the test expects the parse to find it there.
        System.arraycopy(record, 30, padded, 31, 31);
        BeaconCache cache = BeaconCache.getInstance();
        cache.addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:33"), -60, padded);
        cache.processScanResults();

        LinkedList readings = (LinkedList) cache.getHistory().get("AA:BB:CC:DD:EE:33");
        BeaconInfo beacon = (BeaconInfo) readings.getFirst();
        // The frame's type, 5, is expected as the rssi and its id, 2, as the major, not the -60
        // the radio gave.
        assertEquals(5, beacon.getRssi());
        assertEquals(2, beacon.getMajor());
        assertEquals(1, beacon.getSlot());
    }

    @Test
    public void aBeaconTheRadioHearsReachesTheScanListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the feature flag, the permission and the enabled adapter, the shadow device looks
        // like one that can scan.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The app targets SDK 28, where the install-time Bluetooth permissions cover device names.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        // A copy-on-write list, since the listener adds to it from a filter round while this
        // thread reads it after the await.
        List<BeaconInfo> reported = new CopyOnWriteArrayList<>();
        CountDownLatch found = new CountDownLatch(1);
        BleScanManager manager = BleScanManager.getInstance();
        manager.initialize(app);
        // The 10-second wait below leaves room for several rounds at this interval.
        manager.setScanInterval(2000);
        manager.setStatusListener(new BeaconRangeCallback() {
            @Override
            public void onRankedBeacons(BeaconIdentifier filter, List rankedBeacons) {
            }

            @Override
            public void onBeacons(BeaconIdentifier filter, List beacons) {
                reported.addAll(beacons);
                found.countDown();
            }

            @Override
            public void onDevices(BeaconIdentifier filter, List devices) {
            }
        });
        manager.startScan(new LifecycleListener() {
            @Override
            public void onScanServiceConnected() {
                // The filter is set only once the service reports its connection, and setFilter
                // with null is what sets the filter rounds going in this test.
                manager.setFilter(null);
            }

            @Override
            public void onScanServiceDisconnected() {
            }
        });
        // The system creates the bound scan service and then reports the binding.
        ServiceController<BleScanService> service = Robolectric.buildService(BleScanService.class).create();
        // Runs the main-looper work that startScan and create queued, including the connection
        // callback above.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            BluetoothAdapter.LeScanCallback radio = null;
            long deadline = System.currentTimeMillis() + 5000;
            // Polls every 20 ms, for up to 5 seconds, until a scan round has registered an
            // LeScanCallback with the shadow adapter.
            while (radio == null && System.currentTimeMillis() < deadline) {
                try {
                    List<BluetoothAdapter.LeScanCallback> listening = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
                    radio = listening.isEmpty() ? null : listening.get(0);
                } catch (RuntimeException changedWhileCopying) {
                    // The scan round started or stopped meanwhile: look again.
                }
                Thread.sleep(20);
            }
            assertTrue("a scan round starts listening", radio != null);
            BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
            // Plays the radio: the first registered callback hears the beacon at rssi -60 with
            // major 0x1234 and minor 0x0056.
            radio.onLeScan(device, -60, iBeaconRecord(0x1234, 0x0056, -59));

            assertTrue("the filter round reports the beacon", found.await(10, TimeUnit.SECONDS));
            BeaconInfo beacon = reported.get(0);
            assertEquals("AA:BB:CC:DD:EE:01", beacon.getAddress());
            assertEquals(UUID, beacon.getProximityUuid().toLowerCase());
            // The SDK keeps the iBeacon major and minor as txPower and frequency; filters match on them.
            assertEquals(0x1234, beacon.getTxPower());
            assertEquals(0x0056, beacon.getFrequency());
            // The quality is the rssi the radio passed to onLeScan.
            assertEquals(-60, beacon.getQuality());
        } finally {
            // The manager and cache outlive this test, so the filter rounds, the scan and the
            // service are stopped even when an assertion fails.
            manager.clearFilter(null);
            manager.stopScan();
            service.destroy();
        }
    }

    @Test
    public void beaconsHeardBeforeTheScanListenerIsSetReachItOnceSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BleScanManager manager = BleScanManager.getInstance();
        // As in a process where no scan listener is set yet.
        manager.setStatusListener(null);
        // At 200 ms a round, the 700 ms wait below spans at least three rounds with no listener
        // set.
        manager.setScanInterval(200);
        // No scan service is started here; the cache is filled by hand just below.
        manager.setFilter(null);
        BeaconCache.getInstance().addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), -60, iBeaconRecord(0x1234, 0x0056, -59));
        BeaconCache.getInstance().processScanResults();
        try {
            // Filter rounds pass with a beacon in the cache and no listener.
            Thread.sleep(700);
            CountDownLatch found = new CountDownLatch(1);
            manager.setStatusListener(new BeaconRangeCallback() {
                @Override
                public void onRankedBeacons(BeaconIdentifier filter, List rankedBeacons) {
                }

                @Override
                public void onBeacons(BeaconIdentifier filter, List beacons) {
                    found.countDown();
                }

                @Override
                public void onDevices(BeaconIdentifier filter, List devices) {
                }
            });
            // A timeout here means the rounds stopped while no listener was set.
            assertTrue("the filter rounds go on and report the beacon", found.await(3, TimeUnit.SECONDS));
        } finally {
            manager.clearFilter(null);
        }
    }

    @Test
    public void aBeaconHeardNearInSeveralRoundsReachesTheScanListenerRanked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BleScanManager manager = BleScanManager.getInstance();
        List<BeaconInfo> ranked = new CopyOnWriteArrayList<>();
        CountDownLatch found = new CountDownLatch(1);
        manager.setStatusListener(new BeaconRangeCallback() {
            @Override
            public void onRankedBeacons(BeaconIdentifier filter, List rankedBeacons) {
                ranked.addAll(rankedBeacons);
                found.countDown();
            }

            @Override
            public void onBeacons(BeaconIdentifier filter, List beacons) {
            }

            @Override
            public void onDevices(BeaconIdentifier filter, List devices) {
            }
        });
        manager.setScanInterval(200);
        // Three scan rounds hear the beacon at -60, near the default reference of -59.
        for (int round = 0; round < 3; round++) {
            // The same address is queued and parsed once per round, leaving three readings for it
            // in the history.
            BeaconCache.getInstance().addScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), -60, iBeaconRecord(0x1234, 0x0056, -59));
            BeaconCache.getInstance().processScanResults();
        }
        // Set only after all three readings are parsed, so the first filter round already sees
        // every one.
        manager.setFilter(null);
        try {
            assertTrue("the filter round ranks the beacon", found.await(3, TimeUnit.SECONDS));
            assertEquals("AA:BB:CC:DD:EE:01", ranked.get(0).getAddress());
            assertEquals(1.0, ranked.get(0).getAccuracy(), 0.001);
        } finally {
            manager.clearFilter(null);
        }
    }
}
