/*
 * Receives the new horizontal (l) and vertical (t) scroll offsets reported by the two web view
 * subclasses.
 */
package com.belrebex.core.common.jsbridge;

public interface OnScrollChangedCallback {

    void onScroll(int l, int t);
}
