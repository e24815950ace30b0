/*
 * Decodes an add-schedule response into a return code, the new schedule id and conflict details,
 * then passes all three to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ConflictInfo;

public abstract class AddTeamScheduleCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        LongHolder scheduleId = new LongHolder();
        // Both out-parameters start empty so the unpack call can fill them, and the same
        // conflictInfo object is then handed on.
        ConflictInfo conflictInfo = new ConflictInfo();
        int retCode = TeamScheduleClient.__unpackAddTeamSchedule(data, scheduleId, conflictInfo);
        process(retCode,  scheduleId.getValue(),  conflictInfo);   }

    protected abstract void process(int retCode, final long scheduleId , final ConflictInfo conflictInfo );
}
