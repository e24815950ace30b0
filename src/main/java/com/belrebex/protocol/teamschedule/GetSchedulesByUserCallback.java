/*
 * Decodes a per-user schedules response into a return code, a map of WorkBenchDetail lists keyed
 * by long, and a list of TeamRemarkDetail, then forwards them to process.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetSchedulesByUserCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        // A TreeMap keeps its keys in ascending order, so the subclass walks them sorted.
        TreeMap<Long, ArrayList<WorkBenchDetail>> schedules = new TreeMap();
        ArrayList<TeamRemarkDetail> remarks = new ArrayList();
        int retCode = TeamScheduleClient.__unpackGetSchedulesByUser(data, schedules, remarks);
        process(retCode,  schedules,  remarks);   }

    protected abstract void process(int retCode, final TreeMap<Long, ArrayList<WorkBenchDetail>> schedules , final ArrayList<TeamRemarkDetail> remarks );
}
