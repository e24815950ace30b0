/*
 * Immutable holder of three values of independent types, fixed in the constructor and read back
 * through one getter each; null values are stored as given.
 */
package com.belrebex.core.model;

/** Three values handed on together. */
public class Triplet<A, B, C> {

    private final A first;
    private final B second;
    private final C third;

    public Triplet(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }
}
