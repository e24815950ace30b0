/*
 * Turns an add-remark response into a return code and the new remark id, which __process hands to
 * the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddTeamRemarkCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        // The holder is filled by the unpack call, so its value is read only after that call
        // returns.
        LongHolder remarkId = new LongHolder();
        int retCode = TeamScheduleClient.__unpackAddTeamRemark(data, remarkId);
        process(retCode,  remarkId.getValue());   }

    protected abstract void process(int retCode, final long remarkId );
}
