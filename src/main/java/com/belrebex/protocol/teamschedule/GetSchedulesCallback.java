/*
 * Decodes a schedules response into a return code, WorkBenchDetail lists keyed by long, and
 * TeamRemarkDetail entries, then forwards all three to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetSchedulesCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        // Being a TreeMap, the map hands its keys to the subclass in ascending order.
        TreeMap<Long, ArrayList<WorkBenchDetail>> schedules = new TreeMap();
        ArrayList<TeamRemarkDetail> remarks = new ArrayList();
        int retCode = TeamScheduleClient.__unpackGetSchedules(data, schedules, remarks);
        process(retCode,  schedules,  remarks);   }

    protected abstract void process(int retCode, final TreeMap<Long, ArrayList<WorkBenchDetail>> schedules , final ArrayList<TeamRemarkDetail> remarks );
}
