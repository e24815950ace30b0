package com.privilin.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;

import com.privilin.sdk.ConnectCallback;
import com.privilin.sdk.locate.BeaconGroup;
import com.privilin.sdk.locate.BeaconInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

/**
 * Connecting to a beacon to set it up, the way IBeaconManager.locateBeacon drives the SDK: the bound
 * service's GATT events reach the client as broadcasts, and each step waits for the beacon's reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleConfigClientTest {

    private static final String STANDARD = "0000fff%s-0000-1000-8000-00805f9b34fb";
    private static final String ALTERNATE = "0783b03e-8535-b5a0-7140-a304d2495cb%s";

    /**
     * A beacon behind the bound service: one GATT service with the characteristics the session reads,
     * and a reply to each read or write that arrives before the client has started waiting for it.
     */
    public static class Beacon extends BluetoothLeService {
        String uuids;
        int type;
        boolean handshaken;

        @Override
        public boolean initialize() {
            return true;
        }

        @Override
        public boolean connect(String address) {
            bluetoothGatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(String.format(uuids, "0")),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (String c : new String[]{"1", "2", "3", "7"}) {
                service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(String.format(uuids, c)),
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
            }
            shadowOf(bluetoothGatt).addDiscoverableService(service);
            bluetoothGatt.discoverServices();
            broadcastUpdate("ACTION_GATT_CONNECTED");
            broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED");
            return true;
        }

        @Override
        public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
            String uuid = characteristic.getUuid().toString();
            byte[] reply = new byte[20];
            if (uuid.equals(String.format(uuids, "1"))) {
                // The handshake first (sequence 0), then "written" for each status read.
                reply = handshaken ? new byte[]{(byte) 0x86, 0x27} : new byte[]{0x54, 0x00};
                handshaken = true;
            } else if (uuid.equals(String.format(uuids, "2"))) {
                reply[0] = (byte) 0x86;
                reply[1] = 0x43;
                reply[2] = (byte) type;
                reply[3] = 1;
            } else if (uuid.equals(String.format(uuids, "3"))) {
                reply[4] = (byte) 0xE2;
                reply[5] = (byte) 0xC5;
            }
            characteristic.setValue(reply);
            broadcastUpdate("ACTION_DATA_READ_SUCCESS", characteristic);
            return answer();
        }

        @Override
        public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            broadcastUpdate("ACTION_DATA_WRITE_SUCCESS");
            return answer();
        }

        private boolean answer() {
            try {
                // The beacon is quick: its answer is handled before the client goes on to wait.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return true;
        }
    }

    /** Connects client to a new beacon of the given UUID set and type; null unless it reports connected. */
    private static BeaconInfo connect(Activity screen, PrivilinClient client, String uuids, int type, long seconds)
            throws InterruptedException {
        Beacon beacon = Robolectric.buildService(Beacon.class).create().get();
        beacon.uuids = uuids;
        beacon.type = type;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(screen, BluetoothLeService.class), new LocalBinder(beacon));
        BeaconInfo[] connected = new BeaconInfo[1];
        boolean[] failed = new boolean[1];
        client.connect(new BeaconInfo("AA:BB:CC:DD:EE:01"), new ConnectCallback() {
            @Override
            public void onConnected(BeaconInfo info) {
                connected[0] = info;
            }

            @Override
            public void onConnected(BeaconGroup group) {
            }

            @Override
            public void onConnectFailed(ConfigError error) {
                failed[0] = true;
            }

            @Override
            public void onDisconnected() {
            }
        });
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (connected[0] == null && !failed[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return connected[0];
    }

    @Test
    public void aStandardBeaconConnectsAfterAnAlternateOne() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PrivilinClient first = new PrivilinClient(screen);
        assertNotNull("the alternate-UUID beacon connects", connect(screen, first, ALTERNATE, 2, 60));
        first.disconnect();

        // A new client, as IBeaconManager makes after a disconnect, for a beacon on the standard UUIDs.
        BeaconInfo info = connect(screen, new PrivilinClient(screen), STANDARD, 2, 60);
        assertNotNull("the standard beacon's service is found and it connects", info);
        assertEquals("e2c50000-0000-0000-0000-000000000000", info.getProximityUuid().toLowerCase());
    }

    @Test
    public void aQuickBeaconIsNotWaitedOutAtEachStep() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 7 takes the handshake, three reads, the name write and the status read: six replies
        // that each come before the client waits, none of which may cost it the 15 s timeout.
        assertNotNull("connected well within one 15 s timeout",
                connect(screen, new PrivilinClient(screen), STANDARD, 7, 12));
    }
}
