// Stand-in for part of the Privilin beacon SDK: the frames a beacon group broadcasts in its nine slots.
package com.privilin.sdk.config;

public class BroadcastSlots {
    private final BroadcastId[] slots;

    public BroadcastSlots(BroadcastId... slots) {
        this.slots = slots.clone();
    }

    /** Only the first count slots are in use; the others are set to "none" (0). */
    public void truncate(int count) {
        for (int i = Math.max(0, count); i < slots.length; i++) {
            slots[i] = BroadcastId.fromInt(0);
        }
    }

    public BroadcastId[] getSlots() {
        return slots;
    }
}
