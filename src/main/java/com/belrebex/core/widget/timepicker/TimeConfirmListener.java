/*
 * Callback through which TimePicker reports the confirmed time in milliseconds.
 */
package com.belrebex.core.widget.timepicker;

public interface TimeConfirmListener {
    void onTimeConfirmed(long time);
}
