/*
 * Distance levels whose toString yields the numeric code: MIDDLE prints "3" and DEFAULT prints
 * "-1".
 */
package com.privilin.sdk.locate;

public enum DistanceLevel {

    DEFAULT(-1),
    NEAR_1_METER(1),
    NEAR_3_METER(2),
    MIDDLE(3),
    FAR(4);


    private int value;

    DistanceLevel(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
