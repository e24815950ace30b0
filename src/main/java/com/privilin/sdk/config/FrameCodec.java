/*
 * Converts between raw Bluetooth LE bytes and the SDK's beacon models, in both directions. A
 * FrameCodec holds one scan result: the device, a private copy of the advertisement bytes and the
 * signal strength. parseAdvertisement reads that record into a new BeaconInfo and, when the frame
 * carries the extra 0x86 0x43 trailer, also writes fields into a caller-supplied BeaconGroup.
 * applyConfigToInfo and applyConfigToSet decode configuration replies, chosen by an index code,
 * and return 0 or a numeric status. The build*Frame methods produce fixed-size outgoing arrays
 * that start with 0x86 0x43 and two per-builder bytes, and the type/id predicates decide which
 * fields get filled and how battery is scaled.
 */
package com.privilin.sdk.config;

import android.bluetooth.BluetoothDevice;

import com.privilin.sdk.crypto.DecryptHelper;
import com.privilin.sdk.util.ByteUtils;
import com.privilin.sdk.locate.BeaconGroup;
import com.privilin.sdk.locate.BeaconInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Instances only carry one scan result; every parsing and building method is static, and only
 * parseAdvertisement reads an instance, through its getters.
 */
public class FrameCodec {
    private BluetoothDevice device = null;
    private byte[] data = null;
    private int rssi = 0;

    /**
     * The byte array is copied, so later writes to the caller's array do not change this record. A
     * null data argument throws NullPointerException at data.length.
     */
    public FrameCodec(BluetoothDevice device, byte[] data, int rssi) {
        this.device = device;
        this.data = new byte[data.length];
        this.data = Arrays.copyOf(data, data.length);
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Returns the internal copy itself, not a new one, so writes through the returned array change
     * what parseAdvertisement later reads.
     */
    public byte[] getData() {
        return data;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns null when the record is null, when no iBeacon marker is found at offsets 2 to 5, or
     * when the record is too short. Returns an empty BeaconInfo when one of the two excluded
     * four-byte signatures is met first. Otherwise returns a filled BeaconInfo. As a side effect
     * it may write into set, both from the trailer and from the device address.
     */
    public static BeaconInfo parseAdvertisement(FrameCodec scanResult, BeaconGroup set) {
        BeaconInfo beacon = new BeaconInfo();

        BluetoothDevice device = scanResult.getDevice();
        int rssi = scanResult.getRssi();
        byte[] scanRecord = scanResult.getData();

        if (scanRecord != null) { //设备的广播包
                int lenght = 0;
                int index = 0;
                boolean Ibeacon = false;
                int Eddystone = 0;
                boolean NEWSKYBEACON = false;
                // Tries start offsets 2 through 5. Each pass needs bytes index to index+3, so a
                // record of length index+3 or less ends the search.
                for (index = 2; index <= 5; index++) {
                    if (scanRecord.length <= index + 3) {
                        break;
                    }
                    // Looks for the trailer marker 0x86 0x43 at index+30/+31 (payload offset 34)
                    // or at index+31/+32 (payload offset 35). NEWSKYBEACON guards both checks, so
                    // the first match found on any pass is kept even if a later pass breaks on the
                    // iBeacon marker. Example: with index 2, a marker at bytes 32 and 33 gives
                    // offset 34, right after it.
                    if (!NEWSKYBEACON && scanRecord.length > index + 31
                        && (scanRecord[index + 30] & 255) == 0x86 && (scanRecord[index + 31] & 255) == 0x43) {
                        Eddystone = 34;
                        NEWSKYBEACON = true;
                    }
                    if (!NEWSKYBEACON && scanRecord.length > index + 32
                        && (scanRecord[index + 31] & 255) == 0x86 && (scanRecord[index + 32] & 255) == 0x43) {
                        Eddystone = 35;
                        NEWSKYBEACON = true;
                    }
                    // On a match the break leaves index at this offset, and index becomes
                    // pdu_begin_index for every later read. The two else branches return an empty
                    // BeaconInfo rather than null, so callers can tell a recognised but ignored
                    // frame from an unusable one.
                    if ((scanRecord[index + 2] & 255) == 0x02 && (scanRecord[index + 3] & 255) == 0x15) {
                        Ibeacon = true;
                        break;
                    } else if ((scanRecord[index] & 255) == 0x2D && (scanRecord[index + 1] & 255) == 0x24
                        && (scanRecord[index + 2] & 255) == 0xBF && (scanRecord[index + 3] & 255) == 0x16) {
                        return new BeaconInfo();
                    } else if ((scanRecord[index] & 255) == 0xAD && (scanRecord[index + 1] & 255) == 0x77
                        && (scanRecord[index + 2] & 255) == 0x00 && (scanRecord[index + 3] & 255) == 0xC6) {
                        return new BeaconInfo();
                    }
                }

                if (!Ibeacon) {
                    return null;
                }
                // iBeacon 数据从找到的位置开始
                int pdu_begin_index = index;
                // pdu_begin_index+24 is the last byte read from the iBeacon part. Eddystone+26 is
                // the XOR key byte, so both must lie inside the record before any indexing.
                if (scanRecord.length <= pdu_begin_index + 24
                    || (NEWSKYBEACON && scanRecord.length <= Eddystone + 26)) {
                    return null;
                }
                BeaconInfo info = new BeaconInfo();

                if (NEWSKYBEACON) {
                    // 载荷与其第 26 个字节异或
                    byte[] newScanRecord = new byte[27];
                    // Each of the 27 trailer bytes is XORed with the byte at Eddystone+26. That
                    // key byte XORs with itself, so newScanRecord[26] always ends up 0. xorBytes
                    // performs the same operation on a whole array.
                    for (lenght = 0; lenght < 27; lenght++) {
                        newScanRecord[lenght] = (byte) (scanRecord[lenght+Eddystone] ^ scanRecord[Eddystone+26]);
                    }
                    // Decoded byte 0 is stored through setRssi and byte 1 through setMajor. These
                    // two values are what the type/id predicates below receive, while the real
                    // signal strength is stored later through setQuality.
                    info.setCount(1);
                    info.setRssi(newScanRecord[0] & 255);
                    info.setMajor(newScanRecord[1] & 255);
                    info.setMinor(newScanRecord[2] & 255);
                    info.setOffset(newScanRecord[3]);

                    // Byte 4 is applied only for the type/id/subtype combinations that
                    // isValidCombo accepts. Otherwise the window field is left untouched.
                    if (isValidCombo(info.getRssi(), info.getMajor(), info.getMinor())) {
                        info.setWindow(newScanRecord[4]);
                    }
                    // For pairs accepted by isTypePair, values up to 100 are multiplied by 10, and
                    // values above 100 use a wider step: 80 becomes 800, 120 becomes
                    // (120-100)*50+1000 = 2000, and 255 becomes 8750. Any other type uses a plain
                    // times 10, so 120 becomes 1200.
                    if (isTypePair(info.getRssi(), info.getMajor())) {
                        int battery = newScanRecord[22] & 255;
                        if (battery > 100) battery = (battery - 100) * 50 + 1000; //防反转处理，搜索发现的电池电量
                        else battery = battery * 10;
                        info.setBattery(battery);
                    } else {
                        info.setBattery((newScanRecord[22] & 255) * 10);
                    }
                    info.setPowerLevel(PowerLevel.fromInt(newScanRecord[21]));
                    // Bit 1 of decoded byte 5 sets slot, and slot chooses between the plain and
                    // the decrypt path for tx power further down. Bit 0 sets retry.
                    if ((newScanRecord[5] & 2) > 0) info.setSlot(1);
                    else info.setSlot(0);
                    if ((newScanRecord[5] & 1) > 0) info.setRetry(1);
                    else info.setRetry(0);

                    // Only pairs accepted by isCompatible update the shared group. The group gets
                    // the same decoded bytes under different setters (byte 3 as frequency, byte 4
                    // as proximity, battery as tx power). setWindow(1) here also changes the
                    // outcome of the address check near the end.
                    if (isCompatible(newScanRecord[0], newScanRecord[1])) {
                        set.setTimestamp(ByteUtils.currentTimeMillis());//timestamp
                        set.setRssi(newScanRecord[0] & 255);
                        set.setMajor(newScanRecord[1] & 255);
                        set.setMinor(newScanRecord[2] & 255);
                        set.setFrequency(newScanRecord[3]);
                        if (isValidCombo(info.getRssi(), info.getMajor(), info.getMinor())) {
                            set.setProximity(newScanRecord[4]);
                        }
                        if (isTypePair(info.getRssi(), info.getMajor())) {
                            int battery = newScanRecord[22] & 0xFF;
                            if (battery > 100) battery = (battery - 100) * 50 + 1000; //防反转处理
                            else battery = battery * 10;
                            set.setTxPower(battery);
                        } else {
                            set.setTxPower((newScanRecord[22] & 255) * 10);
                        }
                        set.setWindow(1);
                        if ((newScanRecord[5] & 1) > 0) set.setQuality(1);
                        else set.setQuality(0);
                    }
                }
                info.setTimestamp(ByteUtils.currentTimeMillis());

                // TxPower and Frequency
                if (info.getSlot() != 1) {
                    int tx_power = (scanRecord[pdu_begin_index + 20] & 0xFF) * 256 + (scanRecord[pdu_begin_index + 21] & 0xFF);
                    int frequency = (scanRecord[pdu_begin_index + 22] & 0xFF) * 256 + (scanRecord[pdu_begin_index + 23] & 0xFF);
                    info.setTxPower(tx_power);
                    info.setFrequency(frequency);
                } else {
                    byte[] IBcontext = new byte[16];  //解密出的载荷
                    byte[] DeCrypted = new byte[16];  //暂存解密结果，没用
                    byte[] DeCryptParam = new byte[2];
                    boolean NeedDecrypt = false;

                    // The parameter-based decryption is chosen only for types 3, 5 or 7 when major
                    // is 3. Every other combination falls through to decryptDefault.
                    switch (info.getRssi()) {
                        case 3:
                            if (info.getMajor() == 3) NeedDecrypt = true;
                            break;
                        case 5:
                            if (info.getMajor() == 3) NeedDecrypt = true;
                            break;
                        case 7:
                            if (info.getMajor() == 3) NeedDecrypt = true;
                            break;
                        default:
                            NeedDecrypt = false;
                    }

                    // The two bytes at iBeacon offsets 22 and 23 go to the helper as its
                    // parameter. Frequency is then built from DeCryptParam after the call, and tx
                    // power from the first two bytes the helper leaves in IBcontext.
                    if (NeedDecrypt) {
                        //解密
                        DeCryptParam[0] = scanRecord[pdu_begin_index + 22];
                        DeCryptParam[1] = scanRecord[pdu_begin_index + 23];
                        DecryptHelper.decryptWithParam(DeCrypted, IBcontext, DeCryptParam);
                        int tx_power = (IBcontext[0] & 0xFF) * 256 + (IBcontext[1] & 0xFF);
                        int frequency = (DeCryptParam[0] & 0xFF) * 256 + (DeCryptParam[1] & 0xFF);
                        info.setTxPower(tx_power);
                        info.setFrequency(frequency);
                    } else {
                        //解密
                        DecryptHelper.decryptDefault(DeCrypted, IBcontext, DeCryptParam);
                        int tx_power = (IBcontext[0] & 0xFF) * 256 + (IBcontext[1] & 0xFF);
                        int frequency = (scanRecord[pdu_begin_index + 22] & 0xFF) * 256 + (scanRecord[pdu_begin_index + 23] & 0xFF);
                        info.setTxPower(tx_power);
                        info.setFrequency(frequency);
                    }
                }

                // Offset 24 is the last byte guaranteed by the length check above.
                info.setProximity(scanRecord[pdu_begin_index + 24]);

                // Overwrites quality with the scan's signal strength, because the rssi field
                // already holds decoded byte 0 on trailer frames.
                info.setQuality(rssi);            // 强制写入，RSSI
                // uuid
                byte[] uuidBytes = new byte[16];
                // The 16 UUID bytes sit at iBeacon offsets 4 to 19. They are hex-encoded and split
                // 8-4-4-4-12, which needs the hex string to have at least 32 characters. For
                // example, a hex string starting 0123456789abcdef becomes 01234567-89ab-cdef-….
                System.arraycopy(scanRecord, pdu_begin_index + 4, uuidBytes, 0, 16);

                String hex = ByteUtils.bytesToHex(uuidBytes);
                StringBuilder sb = new StringBuilder();
                sb.append(hex.substring(0, 8)).append("-")     //UUID 以中划线隔开，8-4-4-4-12
                  .append(hex.substring(8, 12)).append("-")
                  .append(hex.substring(12, 16)).append("-")
                  .append(hex.substring(16, 20)).append("-")
                  .append(hex.substring(20, 32));
                info.setProximityUuid(sb.toString());

                if (device != null) {
                    info.setAddress(device.getAddress());
                    info.setName(device.getName());
                }
                byte[] macBytes = ByteUtils.macStringToBytes6(device.getAddress());
                if (macBytes.length == 6) {
                    // When the first two address bytes are 0x19 0x18, the top two bits of byte 3
                    // are cleared with 0x3F (0xC5 becomes 0x05) and the result becomes the group's
                    // address. If those bits were set and the group's window is not yet 1, the
                    // window is set to 1 and the group timestamp is refreshed; otherwise only the
                    // address is stored.
                    if ( (macBytes[0]&0xFF) == 0x19 && (macBytes[1]&0xFF) == 0x18) { //PriviLin
                        if ((macBytes[3]&192) != 0 && set.getWindow() != 1) {
                            macBytes[3] = (byte)((macBytes[3]&255) & 0x3F);
                            set.setWindow(1);
                            set.setAddress(ByteUtils.formatMac(macBytes));
                            set.setTimestamp(ByteUtils.currentTimeMillis());
                        } else {
                            macBytes[3] = (byte)((macBytes[3]&255) & 0x3F);
                            set.setAddress(ByteUtils.formatMac(macBytes));
                        }
                    }
                }
                return info;

        } else {
            return null;
        }
    }

    /**
     * Decodes one configuration reply selected by index into beacon. It returns 0 on success,
     * 40003 for a wrong length or value, 30001 when a 202 reply lacks the 0x86 0x43 header, 40004
     * when a 202 reply has byte 3 equal to 2, and 30009 for an unknown index. Indexes 201, 204,
     * 205 and 206 change nothing and return 0.
     */
    public static int applyConfigToInfo(byte[] data, int len, int index, BeaconInfo beacon ) {
        switch (index) {
            case 207:
                return readNameToInfo( data, beacon );
            case 209:
                if (len != 1) return 40003; // data[0] = 1 or 0
                if (data[0] == 0x00) {
                    beacon.setChannel( 0 );
                } else if (data[0] == 0x01) {
                    beacon.setChannel( 1 );
                } else {
                    return 40003;
                }
                return 0;
            case 210:
                // An invalid status byte only sets ret to 40003, and the other five fields are
                // still applied. Limit is byte 2 times 50. Period is byte 3 times 1000 over 256,
                // using the signed byte, so 64 gives 250 and 0x80 gives -500. Timeout is built
                // from bytes 4 and 5.
                if (len != 6) return 40003; // status, light level, limit, period, timeout
                int ret = 0;
                if (data[0] == 0) {
                    beacon.setStatus( 0 );
                } else if (data[0] == 1) {
                    beacon.setStatus( 1 );
                } else {
                    ret = 40003;
                }
                beacon.setLightLevel( DarkLevel.fromInt( data[1] ) );
                beacon.setLimit( data[2] * 50 );
                beacon.setPeriod( (data[3] * 1000 / 256) );
                beacon.setTimeout(ByteUtils.bytesToShort(new byte[]{data[4], data[5]}));
                return ret;
            case 212:
                if (len != 2) return 40003;
                beacon.setIndex(ByteUtils.bytesToShort(data));
                return 0;
            case 206:
                break;
            case 204:
                break;
            case 205:
                break;
            case 201:
                break;
            case 203:
                // The whole data array is formatted as the UUID, whatever len says.
                beacon.setProximityUuid(ByteUtils.formatUuid(data));
                byte[] TxPower = {};
                byte[] Frequency = {};
                beacon.setTxPower( ByteUtils.bytesToShort(TxPower) );
                beacon.setFrequency( ByteUtils.bytesToShort(Frequency) );
                break;
            case 202: {
                // Checks the array length rather than len. The decoded bytes follow a fixed layout
                // from offset 2 up to byte 19.
                if (data.length < 20) return 40003;
                if ( data[ 0 ] != (byte)0x86 || data[ 1 ] != (byte)0x43 ) return 30001;

                beacon.setRssi( (data[ 2 ] & 0xFF) );
                beacon.setMajor( (data[ 3 ] & 0xFF) );
                beacon.setMinor( (data[ 4 ] & 0xFF) );

                // Type, major and minor are already set when this returns 40004, so the caller's
                // beacon is partly updated.
                if ((data[3] & 0xFF) == 2) return 40004;

                beacon.setOffset( (data[ 5 ] & 0xFF) );
                beacon.setWindow( data[ 6 ] );

                // In this reply the slot flag is bit 4 of byte 7, whereas the advertisement
                // trailer uses bit 1 of byte 5. Retry uses bit 0 in both.
                if ((data[7] & 0x10) > 0) beacon.setSlot(1);
                else beacon.setSlot(0);
                if ((data[7] & 0x01) > 0) beacon.setRetry(1);
                else beacon.setRetry(0);

                beacon.setPowerLevel( PowerLevel.fromInt( data[ 13 ] ) );
                beacon.setProximity( data[ 14 ] );
                // Same battery scale as in parseAdvertisement, chosen by isTypePair on the
                // just-set type and major. For example, 150 gives 3500.
                int battery = data[19] & 255;
                if (isTypePair(beacon.getRssi(), beacon.getMajor()) ) {
                    if ( battery > 100 ) battery = (battery - 100) * 50 + 1000; //防反转处理，搜索发现的电池电量
                    else battery = battery * 10;
                } else {
                    battery = (data[19] & 255) * 10; //Battery
                }
                beacon.setBattery(battery);
                break;
            }
            default:
                return 30009;
        }
        return 0;
    }

    /**
     * Same dispatch and status codes as applyConfigToInfo, but the group maps them to different
     * setters: 209 sets index, 210's status byte sets retry, and 212 sets number. Indexes 203, 204
     * and 205 update the UUID of group beacons 0, 1 and 2. The 202 reply adds a compatibility
     * check and rebuilds the slot layout and the beacon list.
     */
    public static int applyConfigToSet(byte[] data, int len, int index, BeaconGroup set ) {
        switch (index) {
            case 207:
                return readNameToSet( data, set );
            case 209:
                if (len != 1) return 40003; // data[0] = 1 or 0
                if (data[0] == 0x00) {
                    set.setIndex( 0 );
                } else if (data[0] == 0x01) {
                    set.setIndex( 1 );
                } else {
                    return 40003;
                }
                return 0;
            case 210:
                if (len != 6) return 40003; // status, light level, limit, period, timeout
                int ret = 0;
                if (data[0] == 0) {
                    set.setRetry( 0 );
                } else if (data[0] == 1) {
                    set.setRetry( 1 );
                } else {
                    ret = 40003;
                }
                set.setLightLevel( DarkLevel.fromInt( data[1] ) );
                set.setLimit( data[2] * 50 );
                set.setPeriod( (data[3] * 1000 / 256) );
                set.setTimeout( ByteUtils.bytesToShort(new byte[]{data[4], data[5]}) );
                return ret;
            case 212:
                if (len != 2) return 40003;
                set.setNumber(ByteUtils.bytesToShort(data));
                return 0;
            case 201:
                break;
            case 203:
            {
                // Returns 40003 when the group has no beacon list or an empty one. Otherwise the
                // first beacon's UUID is replaced from the whole data array.
                List<BeaconInfo> beacons = set.getBeacons();
                if ( null != beacons && beacons.size() > 0) {
                    beacons.get(0).setProximityUuid(ByteUtils.formatUuid(data));
                    byte[] TxPower = {};
                    byte[] Frequency = {};
                    beacons.get(0).setTxPower(ByteUtils.bytesToShort(TxPower));
                    beacons.get(0).setFrequency(ByteUtils.bytesToShort(Frequency));
                } else {
                    return 40003;
                }
                break;
            }
            case 204:
            {
                List<BeaconInfo> beacons = set.getBeacons();
                if ( null != beacons && beacons.size() > 0) {
                    beacons.get(1).setProximityUuid(ByteUtils.formatUuid(data));
                    byte[] TxPower = {};
                    byte[] Frequency = {};
                    beacons.get(1).setTxPower(ByteUtils.bytesToShort(TxPower));
                    beacons.get(1).setFrequency(ByteUtils.bytesToShort(Frequency));
                } else {
                    return 40003;
                }
                break;
            }
            case 205:
            {
                List<BeaconInfo> beacons = set.getBeacons();
                if ( null != beacons && beacons.size() > 0) {
                    beacons.get(2).setProximityUuid(ByteUtils.formatUuid(data));
                    byte[] TxPower = {};
                    byte[] Frequency = {};
                    beacons.get(2).setTxPower(ByteUtils.bytesToShort(TxPower));
                    beacons.get(2).setFrequency(ByteUtils.bytesToShort(Frequency));
                } else {
                    return 40003;
                }
                break;
            }
            case 206:
                break;
            case 202: {
                if (data.length < 20) return 40003;
                if ( data[ 0 ] != (byte)0x86 || data[ 1 ] != (byte)0x43 ) return 30001;

                set.setRssi( (data[ 2 ] & 0xFF) );
                set.setMajor( (data[ 3 ] & 0xFF) );
                set.setMinor( (data[ 4 ] & 0xFF) );

                // Type, major and minor are written before this check, so a 40005 result still
                // leaves them changed in the group.
                if ( !isCompatible(data[2] & 0xFF, data[3] & 0xFF) ) return 40005;

                set.setFrequency( (data[ 5 ] & 0xFF) );
                set.setProximity( data[ 6 ] );

                // Any of bits 1 to 3 of byte 7 sets offset to 1, and bit 0 sets quality. Bits 1 to
                // 3 are also read one by one below as the slot flags of the three beacons.
                if ((data[7] & 0x0E) > 0) set.setOffset(1);
                else set.setOffset(0);
                if ((data[7] & 0x01) > 0) set.setQuality(1);
                else set.setQuality(0);

                // The battery value is stored as the group's tx power, using the same two-step
                // scale as the advertisement trailer.
                int battery = data[19] & 255;
                if (isTypePair(set.getRssi(), set.getMajor()) ) {
                    if ( battery > 100 ) battery = (battery - 100) * 50 + 1000; //防反转处理
                    else battery = battery * 10;
                } else {
                    battery = (data[19] & 0xFF) * 10; //Battery
                }
                set.setTxPower(battery);

                int i = 0;
                // Nine slot ids come from nibbles, each plus 1. Slot 1 is the low nibble of byte
                // 8, and slots 2 to 9 are the high then low nibbles of bytes 9 to 12. The high
                // nibble of byte 8 is passed to truncate. For example, data[8] = 0x32 gives slot 1
                // id 3 and truncate(3).
                BroadcastSlots config = new BroadcastSlots(
                    BroadcastId.fromInt((data[8] & 0x0F) + 1),//Slot 1
                    BroadcastId.fromInt(((data[9] >> 4) & 0x0F) + 1),//Slot 2
                    BroadcastId.fromInt((data[9] & 0x0F) + 1),//Slot 3
                    BroadcastId.fromInt(((data[10] >> 4) & 0x0F) + 1),//Slot 4
                    BroadcastId.fromInt((data[10] & 0x0F) + 1),//Slot 5
                    BroadcastId.fromInt(((data[11] >> 4) & 0x0F) + 1),//Slot 6
                    BroadcastId.fromInt((data[11] & 0x0F) + 1),//Slot 7
                    BroadcastId.fromInt(((data[12] >> 4) & 0x0F) + 1),//Slot 8
                    BroadcastId.fromInt((data[12] & 0x0F) + 1)//Slot 9
                );
                config.truncate( data[ 8 ] >> 4 & 0x0F );
                set.setConfig( config );
                boolean[] seen = new boolean[ 3 ];

                i = 0;
                //[0---8]
                for (; i < 9; i++) {
                    if (BroadcastId.toInt(set.getConfig().getSlots()[i]) == 1) {
                        seen[0] = true;
                    }
                    if (BroadcastId.toInt(set.getConfig().getSlots()[i]) == 2) {
                        seen[1] = true;
                    }
                    if (BroadcastId.toInt(set.getConfig().getSlots()[i]) == 3) {
                        seen[2] = true;
                    }
                }
                i = 0;

                List<BeaconInfo> beacons = new ArrayList<>();
                // Builds exactly three beacons. Beacon i takes its power level from byte 13+2i and
                // its proximity from byte 14+2i, so bytes 13 to 18 are used. Its slot is set to 1
                // when bit i+1 of byte 7 is set (masks 2, 4 and 8) and is left unset otherwise.
                for ( i = 0; i < 3; i++) {
                    BeaconInfo beacon = new BeaconInfo();
                    beacon.setPowerLevel( PowerLevel.fromInt( data[13 + i*2] ) );
                    beacon.setProximity( data[14 + i*2] );

                    byte rule = (byte) Math.pow( 2.0, i + 1 );
                    if( (rule & data[ 7 ]) > 0) beacon.setSlot(1);
                    beacons.add(beacon);
                }
                // Replaces the group's previous beacon list rather than merging into it, so
                // earlier per-beacon UUIDs are dropped.
                set.setBeacons( beacons );
                break;
            }
            default:
                return 30009;
        }
        return 0;
    }

    /**
     * True only for types 7, 8, 9 and 0x12 (18).
     */
    public static boolean isSupportedType(int type) {
        boolean supported = false;
        if (type == 0x0007 || type == 0x0008 || type == 0x0009) supported = true;
        if (type == 0x0012) supported = true;

        return supported;
    }

    /**
     * Decides the battery scale. Types 7, 8, 9 and 18 qualify with any id, and types 3 and 5
     * qualify only with id 3.
     */
    public static boolean isTypePair(int type, int id) {
        boolean pair = false;
        switch(type) {
            case 3:
                if (id == 3) pair = true;
                break;
            case 5:
                if (id == 3) pair = true;
                break;
            case 7:
                pair = true;
                break;
            case 8:
                pair = true;
                break;
            case 9:
                pair = true;
                break;
            case 18:
                pair = true;
                break;
        }

        return pair;
    }

    /**
     * Gates whether byte 4 is applied. Type 3 needs id 1 or 3, type 5 needs id 2 or id 1 with a
     * positive subtype, and type 6 needs id 1.
     */
    public static boolean isValidCombo(int type, int id, int subtype) {
        boolean pair = false;
        switch(type) {
            case 3:
                if (id == 1) pair = true;
                if (id == 3) pair = true;
                break;
            case 5:
                if (id == 1 && subtype > 0) pair = true;
                if (id == 2) pair = true;
                break;
            case 6:
                if (id == 1) pair = true;
                break;
        }

        return pair;
    }

    /**
     * ISO-8859-1 maps each byte to exactly one character, so the name has one character per array
     * element, including any trailing zeros. It always returns 0.
     */
    private static int readNameToInfo(byte[] data, BeaconInfo beacon) {
        try {
            String name = new String(data, "ISO-8859-1");
            beacon.setName(name);
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        };//得到beacone的名字

        return 0;
    }

    private static int readNameToSet(byte[] data, BeaconGroup set) {
        try {
            String name = new String(data, "ISO-8859-1");
            set.setName(name);
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        };//得到beacone的名字

        return 0;
    }

    /**
     * Decides whether a trailer frame or a 202 reply may update a BeaconGroup. Only the pairs 0/2,
     * 3/3, 5/2, 5/3 and 7/3 pass.
     */
    public static boolean isCompatible(int type, int id) {
        boolean compatible = false;
        switch (type) {
            case 0:
                if (id == 2) compatible = true;
                break;
            case 3:
                if (id == 3) compatible = true;
                break;
            case 5:
                if (id == 2) compatible = true;
                if (id == 3) compatible = true;
                break;
            case 7:
                if (id == 3) compatible = true;
                break;
        }

        return compatible;
    }

    /**
     * Piecewise polynomial in d = rssi - power. Readings more than 20 above power give 0.1. With
     * power -59: rssi -59 (d=0) gives 1.0, rssi -49 (d=10) gives 1-0.857+0.2 = 0.343, and rssi -79
     * (d=-20) gives 9.8626-16.374+13.2 ≈ 6.69. The final branch applies to readings at or below
     * power-39 and grows by 1.3 per step, starting from 22 at d = -39.
     */
    public static float estimateDistance(int power, int rssi) {
        double distance = 0.0;

        if (rssi > power + 20) {
            distance = 0.1;
        } else if ((rssi > power) && (rssi <= power + 20)) {
            distance = 1 - (rssi - power) * 0.0857 + 0.002 * (rssi - power) * (rssi - power) / 1.0;

        } else if (rssi > power - 15 && rssi <= power) {
            distance = 1 - (rssi - power) * 0.0667 + 0.0133 * (rssi - power) * (rssi - power) / 1.0;

        } else if (rssi > power - 25 && rssi <= power - 15) {
            distance = 9.8626 + (rssi - power) * 0.8187 + 0.0330 * (rssi - power) * (rssi - power) / 1.0;

        } else if (rssi > power - 33 && rssi <= power - 25) {
            distance = 32.5 + (rssi - power) * 2.1500 + 0.0500 * (rssi - power) * (rssi - power) / 1.0;

        } else if (rssi > power - 39 && rssi <= power - 33) {
            distance = 56.5429 + (rssi - power) * 3.1143 + 0.0571 * (rssi - power) * (rssi - power) / 1.0;

        } else if (rssi > power - 39) {
            distance =0;
        } else {
            distance = 22 - (rssi - power + 39) * 1.3;
        }
        return (float) distance;
    }

    /**
     * Produces 15 bytes: the header 0x86 0x43 82 32, up to six host-name bytes at 4 to 9, then
     * mode at byte 10 and phase at byte 11, each cut to 8 bits. ISO-8859-1 is a charset every Java
     * platform must support, so the catch branch does not run in practice.
     */
    public static byte[] buildIntervalFrame(String hostName, int mode, int phase, int cycle, int scan ){   //搜索间隔参数到period 和 scan
        byte[] data = new byte[ 15 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 32;

        try {
            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }

            // Cycle is clamped to 0–1800 before being written as two bytes at 13–14. Scan is
            // clamped to 100–10000 and sent in steps of 50, so 5000 becomes 100 and the maximum
            // becomes 200, which still fits in one byte.
            if (cycle < 0) {
                cycle = 0;
            }

            if (cycle > 1800) {
                cycle = 1800;
            }

            if (scan < 100) {
                scan = 100;
            }

            if (scan > 10000) {
                scan = 10000;
            }

            data[10] = (byte)mode;
            data[11] = (byte)phase;
            data[12] = (byte)(scan / 50);
            System.arraycopy(ByteUtils.shortToBytes(cycle), 0, data, 13, 2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Produces 20 bytes with the header 0x86 0x43 82 19. Unless the UUID equals the string
     * FALSE_PROXIMITY_UUID, 16 parsed bytes fill offsets 4 to 19; with that string they stay zero.
     * The parsed array must hold at least 16 bytes, or arraycopy throws.
     */
    public static byte[] buildUuidFrame(BeaconConfig beaconConfig ){
        byte[] data = new byte[ 20 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 19;
        if( beaconConfig.getUuid().equals( "FALSE_PROXIMITY_UUID" ) == false ) {
            System.arraycopy(ByteUtils.macStringToBytes(beaconConfig.getUuid()), 0, data, 4, 16);
        }

        return data;
    }

    /**
     * Produces 18 bytes with the header 0x86 0x43 82 20. Major goes to bytes 4–5, minor to 6–7,
     * and the host name to 11–16. Byte 17 collects flags: 2 when major is -1, 1 when minor is -1,
     * and 4 for FALSE_PROXIMITY_UUID, so all three give 7.
     */
    public static byte[] buildParamFrame(BeaconConfig beaconConfig, String hostName){
        byte[] data = new byte[ 18 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 20;

        data[17] = 0;
        try {
            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 11, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 11, 6);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if( beaconConfig.getMajor() != -1 ){
            System.arraycopy(ByteUtils.shortToBytes(beaconConfig.getMajor()), 0, data, 4, 2);
        } else {
            data[ 17 ] |= 2;
        }
        if( beaconConfig.getMinor() != -1 ){
            System.arraycopy(ByteUtils.shortToBytes(beaconConfig.getMinor()), 0, data, 6, 2);
        } else {
            data[ 17 ] |= 1;
        }
        // The stored rssi is sent in tenths, so 1500 becomes 150 and anything from 2560 up becomes
        // 255. A value of -1 sends 0.
        if(beaconConfig.getRssi()!=-1){
            if(beaconConfig.getRssi()>=2560){
                data[ 8 ] = (byte)255;
            } else {
                data[ 8 ] = (byte)(beaconConfig.getRssi() / 10);
            }
        } else {
            data[ 8 ] = (byte)0;
        }
        if( beaconConfig.getPowerLevel() != PowerLevel.fromInt( 127 ) ){
            data[ 9 ] = (byte)PowerLevel.toInt( beaconConfig.getPowerLevel() );
        } else {
            data[ 9 ] = (byte)127;
        }
        // An interval of 100 is sent as 127, the same byte used for an unset power level. Other
        // intervals are cut to their low 8 bits.
        if(beaconConfig.getInterval()!=100){
            data[ 10 ] = (byte)beaconConfig.getInterval();
        } else {
            data[ 10 ] = (byte)127;
        }
        if( beaconConfig.getUuid().equals( "FALSE_PROXIMITY_UUID" ) ) {
            data[ 17 ] |= 4;
        }

        return data;
    }

    /**
     * Produces 20 bytes with the header 0x86 0x43 82 22, followed by the key. Trailing zero bytes
     * are trimmed, but never below one byte, so "abc" followed by two zeros sends 3 bytes. At most
     * the first 16 bytes are sent; buildExtendedFrame sends bytes 16 to 19.
     */
    public static byte[] buildKeyFrame(String keyFrame ){
        byte[] data = new byte[ 20 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 22;
        try {
            byte[] key = keyFrame.getBytes("ISO-8859-1");
            int keyLength = key.length;
            for( int i = keyLength - 1; i > 0; i-- ){
                if( key[i] != 0 ){
                    break;
                }
                keyLength--;
            }

            if( keyLength >= 16 ) {
                System.arraycopy(key, 0, data, 4, 16);
            } else {
                System.arraycopy(key, 0, data, 4, keyLength);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Produces 12 bytes with the header 0x86 0x43 82 81, host name at 4–9, and the timeout clamped
     * to 0–1800 at bytes 10–11. For example, -5 is sent as 0 and 4000 as 1800.
     */
    public static byte[] buildTimeoutFrame(int timeout, String hostname){
        byte[] data = new byte[ 12 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 81;

        try {
            if (hostname.length() < 6) {
                System.arraycopy(hostname.getBytes("ISO-8859-1"), 0, data, 4, hostname.length());
            } else {
                System.arraycopy(hostname.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }

            if (timeout < 0) {
                timeout = 0;
            }

            if (timeout > 1800) {
                timeout = 1800;
            }
            System.arraycopy(ByteUtils.shortToBytes(timeout), 0, data, 10, 2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Same layout as buildParamFrame except for byte 8. Values up to 1000 are sent in tenths (1000
     * becomes 100). Values from 1001 to 5000 become (v-1000)/50+100, so 2000 becomes 120. Anything
     * above 5000 becomes 180. These are the inverse of the battery decode in parseAdvertisement,
     * where 120 decodes back to 2000.
     */
    public static byte[] buildSettingsFrame(BeaconConfig beaconConfig, String hostName){
        byte[] data = new byte[ 18 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 20;

        data[17] = 0;
        try {
            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 11, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 11, 6);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if( beaconConfig.getMajor() != -1 ){
            System.arraycopy(ByteUtils.shortToBytes(beaconConfig.getMajor()), 0, data, 4, 2);
        } else {
            data[ 17 ] |= 2;
        }
        if( beaconConfig.getMinor() != -1 ){
            System.arraycopy(ByteUtils.shortToBytes(beaconConfig.getMinor()), 0, data, 6, 2);
        } else {
            data[ 17 ] |= 1;
        }
        if (beaconConfig.getRssi() != -1) {
            if (beaconConfig.getRssi() > 5000) {
                data[8] = (byte) 180;//(5000 - 1000 ) / 50 + 100;
            } else if(beaconConfig.getRssi() > 1000){
                data[ 8 ] = (byte)((( beaconConfig.getRssi() - 1000 ) / 50 & 0xFF) + 100);
            } else {
                data[ 8 ] = (byte)(beaconConfig.getRssi() / 10);
            }
        } else {
            data[ 8 ] = (byte)0;
        }
        if( beaconConfig.getPowerLevel() != PowerLevel.fromInt( 127 ) ){
            data[ 9 ] = (byte)PowerLevel.toInt( beaconConfig.getPowerLevel() );
        } else {
            data[ 9 ] = (byte)127;
        }
        if( beaconConfig.getInterval() != 100 ){
            data[ 10 ] = (byte)beaconConfig.getInterval();
        } else {
            data[ 10 ] = (byte)127;
        }
        if( beaconConfig.getUuid().equals( "FALSE_PROXIMITY_UUID" ) ) {
            data[ 17 ] |= 4;
        }

        return data;
    }

    /**
     * Produces 10 bytes: 0x86 0x43, then 153 and 152, then up to six host-name bytes.
     */
    public static byte[] buildTagFrame(String hostName ){
        byte[] data = new byte[ 10 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = (byte) 153;
        data[ 3 ] = (byte) 152;
        try {
            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Produces 14 bytes with the header 0x86 0x43 82 23 and the host name at 4–9. It then sends
     * key bytes 16 to 19 at offsets 10 to 13, after the same trailing-zero trim as buildKeyFrame.
     * A trimmed length of 18 copies two bytes, and under 16 copies none.
     */
    public static byte[] buildExtendedFrame( String keyFrame, String hostName ) {
        byte[] data = new byte[14];
        data[0] = (byte)0x86;
        data[1] = 67;
        data[2] = 82;
        data[3] = 23;

        try {
            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }

            byte[] key = keyFrame.getBytes("ISO-8859-1");
            int keyLength = key.length;
            for( int i = keyLength - 1; i > 0; i-- ){
                if( key[i] != 0 ){
                    break;
                }
                keyLength--;
            }
            if (keyLength >= 20) {
                System.arraycopy(key, 16, data, 10, 4);
            } else if (keyLength >= 16 && keyLength < 20) {
                System.arraycopy(key, 16, data, 10, keyLength - 16);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Same as buildTagFrame except byte 3 is 151 instead of 152.
     */
    public static byte[] buildAltTagFrame(String hostName ){
        byte[] data = new byte[ 10 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = (byte) 153;
        data[ 3 ] = (byte) 151;
        try {
            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Produces 16 bytes with the header 0x86 0x43 82 21. The first six bytes of the key go to
     * offsets 4–9 and the first six of the host name to 10–15. Shorter strings leave the remaining
     * bytes zero.
     */
    public static byte[] buildPairFrame(String key, String hostName ){
        byte[] data = new byte[ 16 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = (byte) 82;
        data[ 3 ] = (byte) 21;
        try {
            if (key.length() < 6) {
                System.arraycopy(key.getBytes("ISO-8859-1"), 0, data, 4, key.length());
            } else {
                System.arraycopy(key.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }

            if (hostName.length() < 6) {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 10, hostName.length());
            } else {
                System.arraycopy(hostName.getBytes("ISO-8859-1"), 0, data, 10, 6);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Produces 11 bytes with the header 0x86 0x43 82 25 and up to six name bytes at 4–9. Byte 10
     * takes bonding only when it is 0, 1 or 2; any other value leaves it 0, the same byte a
     * bonding of 0 produces.
     */
    public static byte[] buildDeviceFrame( int bonding, String name ){
        byte[] data = new byte[ 11 ];
        data[ 0 ] = (byte)0x86;
        data[ 1 ] = 67;

        data[ 2 ] = 82;
        data[ 3 ] = (byte) 25;

        try {
            if (name.length() < 6) {
                System.arraycopy(name.getBytes("ISO-8859-1"), 0, data, 4, name.length());
            } else {
                System.arraycopy(name.getBytes("ISO-8859-1"), 0, data, 4, 6);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(bonding != -1 && bonding <= 2 && bonding >= 0){
            data[10] = (byte)bonding;
        }

        return data;
    }

    /**
     * Returns a new array with every byte XORed with xorByte and leaves the source untouched.
     * Applying it twice with the same byte restores the input, and a zero-length source gives a
     * zero-length result.
     */
    public static byte[] xorBytes(byte[] srcData, byte xorByte ) {
        byte[] xorData = new byte[srcData.length];
        for (int i = 0; i < srcData.length; i++) {
            xorData[i] = (byte)(srcData[i] ^ xorByte);
        }
        return xorData;
    }
}
