/*
 * Decodes a modify-schedule response into a return code and conflict details, then forwards both
 * to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ConflictInfo;

public abstract class ModTeamScheduleCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        // Created empty so the unpack call can fill it in place.
        ConflictInfo conflictInfo = new ConflictInfo();
        int retCode = TeamScheduleClient.__unpackModTeamSchedule(data, conflictInfo);
        process(retCode,  conflictInfo);   }

    protected abstract void process(int retCode, final ConflictInfo conflictInfo);
}
