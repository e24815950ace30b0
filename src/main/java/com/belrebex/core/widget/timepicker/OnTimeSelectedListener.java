package com.belrebex.core.widget.timepicker;

/** Receives a picked time in milliseconds. */
public interface OnTimeSelectedListener {
    void onTimeSelected(long time);
}
