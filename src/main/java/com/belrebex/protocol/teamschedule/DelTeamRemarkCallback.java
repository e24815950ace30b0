/*
 * Reduces a delete-remark response to the return code from TeamScheduleClient and passes only that
 * code to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelTeamRemarkCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        int retCode = TeamScheduleClient.__unpackDelTeamRemark(data);
        process(retCode);    }

    protected abstract void process(int retCode);
}
