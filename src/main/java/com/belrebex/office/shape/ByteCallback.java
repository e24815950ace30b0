/*
 * Receives bytes, one per call, through onByte.
 */
package com.belrebex.office.shape;

public interface ByteCallback {
    void onByte(byte value);
}
