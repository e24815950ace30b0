/*
 * Turns a getHolidayInfos response into a new list via HolidayInfoClient and passes the result
 * code with that list, which may be partly filled after a decoding error, to the subclass's
 * process.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetHolidayInfosCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode resp) {
        ArrayList<HolidayBasicInfo> data = new ArrayList<HolidayBasicInfo>();
        process(HolidayInfoClient.__unpackGetHolidayInfos(resp, data), data);
    }

    protected abstract void process(int retcode, ArrayList<HolidayBasicInfo> data);
}
