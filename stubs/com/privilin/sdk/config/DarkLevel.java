// Stand-in for part of the Privilin beacon SDK: a beacon's light-sensor level, as the byte that the
// beacon reports; 255 means "not set".
package com.privilin.sdk.config;

public final class DarkLevel {
    public static final DarkLevel DARK_LEVEL_FALSE = new DarkLevel(255);
    private final int value;

    private DarkLevel(int value) {
        this.value = value;
    }

    public static DarkLevel fromInt(int value) {
        int v = value & 0xFF;
        return v == 255 ? DARK_LEVEL_FALSE : new DarkLevel(v);
    }

    /** The byte of a level; 255 for none. */
    public static int fromInt(DarkLevel level) {
        return level == null ? DARK_LEVEL_FALSE.value : level.value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DarkLevel && ((DarkLevel) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
