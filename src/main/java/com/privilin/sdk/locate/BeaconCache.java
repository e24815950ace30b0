/*
 * Keeps one shared store of parsed BLE advertisements. Raw scans wait in pendingScans until
 * processScanResults parses them, adds each beacon to a newest-first history for its address, and
 * files it either in the standalone beacon map or in a device group. purgeExpired ages entries out
 * of all three address-keyed maps, and the getters return the entries that are fresh enough,
 * optionally narrowed by a BeaconIdentifier. Every write to the three address-keyed maps happens
 * under lock, while pendingScans is filled by the scan callback and drained by processScanResults
 * without it. The class never calls processScanResults or purgeExpired itself; they must be called
 * from outside.
 */
package com.privilin.sdk.locate;

import android.bluetooth.BluetoothDevice;

import com.privilin.sdk.config.FrameCodec;
import com.privilin.sdk.util.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BeaconCache {
    /**
     * Lazily created single instance, shared by the scan callback, the timer tasks and the
     * processing calls.
     */
    private static BeaconCache instance;

    /**
     * Synchronized so that two racing first calls cannot create two caches with separate maps.
     */
    public static synchronized BeaconCache getInstance() {
        if (instance == null) {
            instance = new BeaconCache();
        }

        return instance;
    }

    // true when the beacon does not match the filter
    private static boolean matchesFilter(BeaconInfo beacon, BeaconIdentifier filter) {
        // The checks run in order and the first field that differs decides. For example, a filter
        // with the address wildcard, an equal uuid and major 10, checked against a txPower of 12,
        // gives true, so the beacon is left out.
        boolean result = false;

        // A null filter matches everything. The FALSE_DEVICE_ADDRESS and FALSE_PROXIMITY_UUID
        // values and -1 act as wildcards. FrameCodec keeps an iBeacon's major and minor in txPower
        // and frequency, so those are what a filter's major and minor are compared with.
        if (filter != null) {
            if (!filter.getAddress().equals("FALSE_DEVICE_ADDRESS") && !filter.getAddress().equals(beacon.getAddress())) {
                result = true;
            } else if (!filter.getUuid().equals("FALSE_PROXIMITY_UUID") && !filter.getUuid().equals(beacon.getProximityUuid())) {
                result = true;
            } else if (filter.getMajor() != -1 && filter.getMajor() != beacon.getTxPower()) {
                result = true;
            } else if (filter.getMinor() != -1 && filter.getMinor() != beacon.getFrequency()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Monitor guarding the three address-keyed maps and the queues and beacon lists stored in
     * them.
     */
    private Object lock;
    /**
     * Freshness window in ms for every getter: only entries whose timestamp is less than 5000 ms
     * old are returned.
     */
    private int windowMs;

    /**
     * Maps an address to the latest BeaconInfo for beacons whose parsed group window is not 1.
     */
    private Map beaconsByAddress;
    /**
     * Maps an address to a BeaconGroup for advertisements whose group window is 1; each group
     * holds at most one beacon per beacon address.
     */
    private Map devicesByAddress;
    /**
     * Maps a BluetoothDevice to the FrameCodec of its last unprocessed scan; a new scan for an
     * equal key replaces the older one before it is parsed.
     */
    private Map pendingScans;
    /**
     * Maps an address to a LinkedList of its readings, with the newest at the head.
     */
    private Map historyByAddress;

    /**
     * purgeExpired removes entries strictly older than this from beaconsByAddress, from
     * devicesByAddress and from each group's beacon list.
     */
    private static long beaconExpiryMs = 5000L;
    /**
     * History outlives the beacon maps by 3000 ms, so BeaconRanker can still look back up to its
     * 7000 ms limit.
     */
    private static long historyExpiryMs = 8000L;
    /**
     * Holds the beacons accepted in the most recent processScanResults call; it is cleared at the
     * start of that call.
     */
    private List recentBeacons;

    private BeaconCache() {
        this.beaconsByAddress = new HashMap();
        this.devicesByAddress = new HashMap();
        this.pendingScans = new HashMap();
        this.historyByAddress = new HashMap();
        this.recentBeacons = new ArrayList();
        this.lock = new Object();
        this.windowMs = 5000;
    }

    /**
     * Merges one window-1 advertisement into devicesByAddress. For a known group, the stored
     * beacon list is rebuilt with the new beacon replacing the one with the same address, or
     * appended if there is none. Each group field is overwritten only when the incoming value is
     * not its unset marker. A group not seen before is stored only when it carries an rssi.
     */
    private void updateDevice(BeaconGroup device, BeaconInfo beacon) {

        if (device == null) {
            return;
        }


        // Any other window leaves the cache unchanged here.
        if (device.getWindow() == 1) {
            synchronized (this.lock) {
                if (this.devicesByAddress.containsKey(device.getAddress())) {
                    List stored = ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).getBeacons();

                    // A fresh list is built and swapped in through setBeacons, rather than editing
                    // the stored list in place.
                    List<BeaconInfo> list = new ArrayList();
                    if (stored != null && stored.size() != 0) {
                        boolean found = false;
                        for (int j = 0; j < stored.size(); j++) {
                            if (((BeaconInfo) stored.get(j)).getAddress().equals(beacon.getAddress())) {
                                // The stored reading is averaged in when the new timestamp minus
                                // the stored one is below 3000, which includes any negative gap.
                                // Integer division truncates toward zero, so -70 and -61 give -65,
                                // and the distance is then recomputed from that quality.
                                if (beacon.getTimestamp() - ((BeaconInfo) stored.get(j)).getTimestamp() < 3000L) {
                                    beacon.setQuality((beacon.getQuality() + ((BeaconInfo) stored.get(j)).getQuality()) / 2);
                                    beacon.setDistance(FrameCodec.estimateDistance(beacon.getProximity(), beacon.getQuality()));
                                }

                                list.add(beacon);
                                found = true;
                            } else {
                                list.add((BeaconInfo) stored.get(j));
                            }

                        }

                        // A beacon address not yet in the group is appended after the existing
                        // ones, so list order follows first sighting.
                        if (!found) {
                            list.add(beacon);
                        }

                    } else {
                        list.add(beacon);
                    }

                    ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setTimestamp(device.getTimestamp());
                    ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setBeacons(list);
                    // "Unknown", -1 and, for proximity, 100 are the unset markers; such values
                    // never overwrite what the group already holds.
                    if (!device.getName().equals("Unknown")) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setName(device.getName());
                    }

                    if (device.getRssi() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setRssi(device.getRssi());
                    }

                    if (device.getMajor() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setMajor(device.getMajor());
                    }

                    if (device.getMinor() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setMinor(device.getMinor());
                    }

                    if (device.getTxPower() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setTxPower(device.getTxPower());
                    }

                    if (device.getFrequency() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setFrequency(device.getFrequency());
                    }

                    if (device.getProximity() != 100) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setProximity(device.getProximity());
                    }

                    if (device.getBattery() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setBattery(device.getBattery());
                    }

                    if (device.getQuality() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setQuality(device.getQuality());
                    }

                    if (device.getOffset() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setOffset(device.getOffset());
                    }

                    if (device.getWindow() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setWindow(device.getWindow());
                    }

                    if (device.getIndex() != -1) {
                        ((BeaconGroup) this.devicesByAddress.get(device.getAddress())).setIndex(device.getIndex());
                    }

                } else if (device.getRssi() != -1) {
                    // The incoming group object itself becomes the stored one, with the beacon
                    // added to it.
                    device.addBeacon(beacon);
                    this.devicesByAddress.put(device.getAddress(), device);
                }
            }
        }


    }

    /**
     * Returns beacons from beaconsByAddress that pass matchesFilter and are under windowMs old; a
     * null identifier keeps every fresh beacon. The returned list is new, but its elements are the
     * cached BeaconInfo objects themselves.
     */
    public final List getBeaconsFor(BeaconIdentifier identifier) {
        List beaconsFiltered = new ArrayList();
        synchronized (this.lock) {
            Iterator iterator = this.beaconsByAddress.entrySet().iterator();
            // now is taken once, so every entry is judged against the same instant.
            long now = ByteUtils.currentTimeMillis();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                BeaconInfo beacon = (BeaconInfo) entry.getValue();

                if (key != null) {
                    // matchesFilter returns true on a mismatch, hence the negation.
                    if (!BeaconCache.matchesFilter(beacon, identifier)) {
                        if (now - beacon.getTimestamp() < windowMs) {
                            beaconsFiltered.add(beacon);
                        }
                    }
                }
            }
        }

        return beaconsFiltered;
    }

    /**
     * Only wraps the raw record; parsing waits for processScanResults. It is called from
     * LeScanListener on the scan callback thread, outside lock.
     */
    public final void addScanResult(BluetoothDevice device, int rssi, byte[] advData) {
        FrameCodec codec = new FrameCodec(device, advData, rssi);
        this.pendingScans.put(device, codec);
    }

    /**
     * Unlike getBeaconsFor, only the identifier's address is checked here; its uuid, major and
     * minor do not narrow the group list.
     */
    public final List getDevicesFor(BeaconIdentifier identifier) {
        List devicesFiltered = new ArrayList();
        synchronized (this.lock) {
            Iterator iterator = this.devicesByAddress.entrySet().iterator();
            long now = ByteUtils.currentTimeMillis();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                BeaconGroup device = (BeaconGroup) entry.getValue();
                if (key != null) {
                    boolean filtered = false;
                    // A null identifier or the FALSE_DEVICE_ADDRESS wildcard keeps every fresh
                    // group.
                    if (identifier != null && !identifier.getAddress().equals("FALSE_DEVICE_ADDRESS") && !identifier.getAddress().equals(device.getAddress())) {
                        filtered = true;
                    }
                    if (!filtered && now - device.getTimestamp() < windowMs) {
                        devicesFiltered.add(device);
                    }
                }
            }
        }
        return devicesFiltered;
    }

    /**
     * Makes three passes under one hold of lock, all using a single now. Standalone beacons and
     * groups older than beaconExpiryMs are removed, surviving groups lose their stale member
     * beacons, and each history queue is trimmed from its tail.
     */
    public final void purgeExpired() {
        long now = ByteUtils.currentTimeMillis();
        synchronized (this.lock) {
            Iterator iterator = this.beaconsByAddress.entrySet().iterator();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                BeaconInfo beacon = (BeaconInfo) entry.getValue();

                // The test is strictly greater-than, so an entry exactly 5000 ms old survives the
                // purge, although the getters, which need less than windowMs, already skip it.
                if (now - beacon.getTimestamp() > BeaconCache.beaconExpiryMs) {
                    iterator.remove();
                }
            }

            iterator = this.devicesByAddress.entrySet().iterator();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                BeaconGroup device = (BeaconGroup) entry.getValue();

                if (now - device.getTimestamp() > BeaconCache.beaconExpiryMs) {
                    // A whole group is removed once its own timestamp is stale, whatever its
                    // members' timestamps are.
                    iterator.remove();
                } else {
                    // A live group can still hold members last seen over 5000 ms ago, because any
                    // member refreshes the group timestamp; those members are removed one by one.
                    Iterator iterator1 = device.getBeacons().iterator();

                    for (; iterator1.hasNext(); ) {
                        BeaconInfo beacon = (BeaconInfo) iterator1.next();

                        if (now - beacon.getTimestamp() > BeaconCache.beaconExpiryMs) {
                            iterator1.remove();
                        }
                    }
                }
            }

            iterator = this.historyByAddress.entrySet().iterator();


            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                LinkedList queue = (LinkedList) entry.getValue();

                // history is newest first, so drop expired readings from the tail
                for (; queue.size() > 0; ) {

                    // For example, with now at 20000 and timestamps 19000, 15000 and 11000 from
                    // head to tail, 11000 is 9000 ms old and is removed, while 15000 is 5000 ms
                    // old and stops the loop.
                    if (now - ((BeaconInfo) ((LinkedList) entry.getValue()).getLast()).getTimestamp() > BeaconCache.historyExpiryMs) {
                        ((LinkedList) entry.getValue()).removeLast();
                        queue = (LinkedList) entry.getValue();

                    } else {
                        break;
                    }
                }

                // A queue emptied by the trim is dropped, so no empty queue remains in
                // historyByAddress after a purge.
                if (((LinkedList) entry.getValue()).size() == 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the history queues whose newest reading passes the identifier filter, keyed by that
     * reading's address. The map is new, but each value is the live queue from the cache, so later
     * processing and purging show through in it.
     */
    public final Map getHistoryFor(BeaconIdentifier identifier) {
        Map historyCopy = new HashMap();

        synchronized (this.lock) {
            Iterator iterator = this.historyByAddress.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                LinkedList queue = (LinkedList) entry.getValue();

                if (key != null && queue.size() > 0) {
                    // Only the head reading is tested; older readings at the same address are not
                    // checked.
                    if (!BeaconCache.matchesFilter((BeaconInfo) queue.get(0), identifier)) {
                        historyCopy.put(((BeaconInfo) queue.get(0)).getAddress(), queue);
                    }
                }


            }
        }
        return historyCopy;
    }

    /**
     * Only beacons with negative quality are kept. Each scan leaves the queue as it is taken. Any
     * exception skips the rest of the batch, and those scans are parsed on the next call.
     */
    public final void processScanResults() {
        try {
            // Cleared first so that recentBeacons reflects only the beacons accepted by this call.
            this.recentBeacons.clear();
            Iterator iterator = this.pendingScans.entrySet().iterator();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                BluetoothDevice device = (BluetoothDevice) entry.getKey();
                FrameCodec codec = (FrameCodec) entry.getValue();
                // Because the entry is removed before parsing, each scan is parsed at most once,
                // even if parsing it throws.
                iterator.remove();


                if (device != null) {
                    BeaconGroup beaconGroup = new BeaconGroup();
                    // parseAdvertisement fills beaconGroup from the same record and returns the
                    // beacon, or null, which skips the scan; the group's window then decides which
                    // map the beacon goes to.
                    BeaconInfo beacon = FrameCodec.parseAdvertisement(codec, beaconGroup);

                    if (beacon != null) {
                        if (beacon.getQuality() < 0) {


                            this.recentBeacons.add(beacon);


                            if (beacon != null) {
                                synchronized (this.lock) {
                                    LinkedList queue;

                                    if (this.historyByAddress.containsKey(beacon.getAddress())) {
                                        queue = (LinkedList) this.historyByAddress.get(beacon.getAddress());

                                        // A key mapped to null is handled like a new address.
                                        if (queue != null) {
                                            // When the newest stored reading is under 3000 ms
                                            // older, quality becomes a 0.6/0.4 blend of new and
                                            // old, truncated toward zero: -70 and -61 give -42.0 +
                                            // -24.4 = -66.4, stored as -66.
                                            if (beacon.getTimestamp() - ((BeaconInfo) queue.getFirst()).getTimestamp() < 3000L) {
                                                int smoothed = (int) (beacon.getQuality() * 0.6 + ((BeaconInfo) queue.getFirst()).getQuality() * 0.4);
                                                beacon.setQuality(smoothed);
                                                beacon.setDistance(FrameCodec.estimateDistance(beacon.getProximity(), beacon.getQuality()));
                                            }

                                            ((LinkedList) this.historyByAddress.get(beacon.getAddress())).addFirst(beacon);
                                        } else {
                                            queue = new LinkedList();
                                            queue.addFirst(beacon);
                                            this.historyByAddress.put(beacon.getAddress(), queue);
                                        }
                                    } else {
                                        queue = new LinkedList();
                                        queue.addFirst(beacon);
                                        this.historyByAddress.put(beacon.getAddress(), queue);
                                    }
                                }
                            }

                            // Window 1 routes the beacon into a device group; any other window
                            // files it in beaconsByAddress. The same BeaconInfo object already
                            // sits at the head of its history queue, so any later quality change
                            // also changes that history entry.
                            if (beaconGroup.getWindow() == 1) {
                                updateDevice(beaconGroup, beacon);
                            } else if (beacon != null) {
                                BeaconInfo existing = (BeaconInfo) this.beaconsByAddress.get(beacon.getAddress());


                                if (existing != null) {
                                    // Standalone beacons get a second, 50/50 smoothing on top of
                                    // the history blend when the stored reading is under 3000 ms
                                    // older; for example, a history-smoothed -66 and a stored -60
                                    // give -63.
                                    if (beacon.getTimestamp() - existing.getTimestamp() < 3000L) {
                                        int quality = beacon.getQuality();
                                        beacon.setQuality((quality + existing.getQuality()) / 2);
                                        beacon.setDistance(FrameCodec.estimateDistance(beacon.getProximity(), beacon.getQuality()));
                                    }

                                    synchronized (this.lock) {
                                        this.beaconsByAddress.put(beacon.getAddress(), beacon);
                                    }
                                } else {
                                    synchronized (this.lock) {
                                        this.beaconsByAddress.put(beacon.getAddress(), beacon);
                                    }
                                }
                            }
                        }
                    }
                }


            }

            this.pendingScans.clear();
        } catch (Exception e) {
            // The error is only printed; scans not yet taken stay in pendingScans for the next
            // call.
            e.printStackTrace();
        }
    }

    /**
     * Returns every standalone beacon younger than windowMs, with no identifier filtering.
     */
    public final List getBeacons() {
        List beaconsFiltered = new ArrayList();

        long now = ByteUtils.currentTimeMillis();
        synchronized (this.lock) {
            Iterator iterator = this.beaconsByAddress.entrySet().iterator();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                BeaconInfo beacon = (BeaconInfo) entry.getValue();

                if (key != null && now - beacon.getTimestamp() < windowMs) {
                    beaconsFiltered.add(beacon);
                }
            }
        }

        return beaconsFiltered;
    }

    /**
     * Applies the same freshness rule to device groups, with no identifier filtering.
     */
    public final List getDevices() {
        List devicesFiltered = new ArrayList();

        long now = ByteUtils.currentTimeMillis();
        synchronized (this.lock) {
            Iterator iterator = this.devicesByAddress.entrySet().iterator();

            for (; iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                BeaconGroup device = (BeaconGroup) entry.getValue();

                if (key != null && now - device.getTimestamp() < windowMs) {
                    devicesFiltered.add(device);
                }
            }
        }

        return devicesFiltered;
    }

    /**
     * Returns a new map holding the same live queues as historyByAddress, with no age or
     * identifier filtering.
     */
    public final Map getHistory() {
        Map historyCopy = new HashMap();
        synchronized (this.lock) {
            historyCopy.putAll(this.historyByAddress);
        }
        return historyCopy;
    }
}
