/*
 * Helpers for collections and maps that treat null as empty, test membership, compare lists
 * element by element with a comparator, unbox a list into an int array, and move an element in
 * place. The other methods call isEmpty first, so null input never reaches a collection method.
 */
package com.belrebex.component.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean containsItem(Collection<?> collection, Object item) {
        return !isEmpty(collection) && collection.contains(item);
    }

    /**
     * 判断两个列表是否对应相等
     */
    public static <T> boolean isEqualList(List<T> list1, List<T> list2, Comparator<T> comparator) {
        // A null list and an empty list count as equal, in either order.
        if (isEmpty(list1)) {
            return isEmpty(list2);
        }

        if (isEmpty(list2)) {
            return false;
        }

        if (list1.size() != list2.size()) {
            return false;
        }

        for (int i = 0; i < list1.size(); i++) {
            // Elements are compared by position; any nonzero result means the lists differ.
            if (comparator.compare(list1.get(i), list2.get(i)) != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断集合是否不空, 返回isEmpty的反义
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 判断Map是否为空
     */
    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判断Map不为空, 返回isEmpty的反义
     */
    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }

    public static int[] toIntArray(List<Integer> integerList) {
        if (CollectionUtils.isEmpty(integerList)) {
            // A null or empty list yields null, not a zero-length array.
            return null;
        }

        int[] intArray = new int[integerList.size()];
        for (int i = 0; i < integerList.size(); i++) {
            // Auto-unboxing, so a null element throws NullPointerException.
            intArray[i] = integerList.get(i);
        }
        return intArray;
    }

    public static final <T> void move(List<T> objects, int srcIndex, int destIndex) {
        // Indices past the end make the call a no-op; negative indices are not checked.
        if (isEmpty(objects) || objects.size() <= srcIndex) {
            return;
        }

        if (objects.size() <= destIndex) {
            return;
        }

        // destIndex applies after the removal: [A,B,C] with move(0,2) removes A to give [B,C],
        // then inserts at 2 to give [B,C,A].
        T removeItem = objects.remove(srcIndex);
        objects.add(destIndex, removeItem);
    }

}
