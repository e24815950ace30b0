/*
 * Adapts a response node to the abstract process method: an empty ScheduleDetail list is filled by
 * TaskClient.__unpackGetScheduleByRange, and process receives that call's int return and the same
 * list instance.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public  abstract class GetScheduleByRangeCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        ArrayList<ScheduleDetail> fSchedules = new ArrayList<ScheduleDetail>();
        process(
            TaskClient.__unpackGetScheduleByRange
            (
                node,
                fSchedules
            )
            ,
            fSchedules
        );
    }

    protected abstract void process(int result, ArrayList<ScheduleDetail> fSchedules);
}
