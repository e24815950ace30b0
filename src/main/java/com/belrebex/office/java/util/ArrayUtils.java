package com.belrebex.office.java.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array helpers. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** A modifiable list of the array's elements, in order. */
    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
