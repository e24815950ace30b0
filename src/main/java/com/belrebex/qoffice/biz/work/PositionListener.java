/*
 * Callback reporting a new int position to its listener.
 */
package com.belrebex.qoffice.biz.work;

public interface PositionListener {
    void onPositionChanged(int position);
}
