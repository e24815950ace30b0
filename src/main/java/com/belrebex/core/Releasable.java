/*
 * Contract for objects that free their resources through a single release call.
 */
package com.belrebex.core;

public interface Releasable {
    void release();
}
