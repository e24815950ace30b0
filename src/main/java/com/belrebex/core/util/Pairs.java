/*
 * Read-only two-value holder whose constructor is private, so instances come only from the static
 * of factory, where both type arguments are inferred.
 */
package com.belrebex.core.util;

public class Pairs {

    public static class Pair2<T, K> {
        private T first;
        private K second;

        private Pair2(T first, K second) {
            this.first = first;
            this.second = second;
        }

        public T getFirst() {
            return first;
        }

        public K getSecond() {
            return second;
        }
    }

    public static <T, K> Pair2<T, K> of(T t, K k) {
        return new Pair2<>(t, k);
    }
}
