/*
 * Turns a getHolidayDetail response into a fresh HolidayDetail via HolidayInfoClient, then passes
 * the result code and that object to the subclass's process.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetHolidayDetailCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode resp) {
        HolidayDetail data = new HolidayDetail();
        process(HolidayInfoClient.__unpackGetHolidayDetail(resp, data), data);
    }

    protected abstract void process(int retcode, HolidayDetail data);
}
