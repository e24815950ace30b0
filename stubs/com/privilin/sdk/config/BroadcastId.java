// Stand-in for part of the Privilin beacon SDK: which frame a broadcast slot sends (1-based slot codes).
package com.privilin.sdk.config;

public final class BroadcastId {
    private final int value;

    private BroadcastId(int value) {
        this.value = value;
    }

    public static BroadcastId fromInt(int value) {
        return new BroadcastId(value);
    }

    public static int toInt(BroadcastId id) {
        return id == null ? 0 : id.value;
    }
}
