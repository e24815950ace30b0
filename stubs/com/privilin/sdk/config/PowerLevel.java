// Stand-in for part of the Privilin beacon SDK: a beacon's transmit power level, as the byte that the
// beacon reports; 127 means "not set". Its text is that number.
package com.privilin.sdk.config;

public final class PowerLevel {
    public static final PowerLevel POWER_LEVEL_FALSE = new PowerLevel(127);
    private final int value;

    private PowerLevel(int value) {
        this.value = value;
    }

    public static PowerLevel fromInt(int value) {
        return value == 127 ? POWER_LEVEL_FALSE : new PowerLevel(value);
    }

    public static int toInt(PowerLevel level) {
        return level == null ? POWER_LEVEL_FALSE.value : level.value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PowerLevel && ((PowerLevel) o).value == value;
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
