/*
 * Decodes a schedule-detail response into a return code and a TeamScheduleInfo filled in place,
 * then forwards both to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetScheduleDetailCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        TeamScheduleInfo scheduleInfo = new TeamScheduleInfo();
        int retCode = TeamScheduleClient.__unpackGetScheduleDetail(data, scheduleInfo);
        process(retCode,  scheduleInfo);   }

    protected abstract void process(int retCode, final TeamScheduleInfo scheduleInfo);
}
