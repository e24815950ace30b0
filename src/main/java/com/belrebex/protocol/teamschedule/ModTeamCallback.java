/*
 * Reduces a modify-team response to the return code from TeamScheduleClient and passes only that
 * to process.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModTeamCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        int retCode = TeamScheduleClient.__unpackModTeam(data);
        process(retCode);    }

    protected abstract void process(int retCode);
}
