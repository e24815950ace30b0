/*
 * Decodes an asynchronous getScheduleByRange response with
 * WorkBenchClient.__unpackGetScheduleByRange into a list and a map. It then passes the return
 * code, the schedule list and the map to process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.OtherScheduleInfo;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetScheduleByRangeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<ContentDetail> __outvalue__ = new ArrayList<ContentDetail>();
        // A TreeMap, so process iterates otherScheduleMap in ascending key order. Both containers
        // are new for each response and are passed whatever the return code.
        TreeMap<Long, OtherScheduleInfo> __outvalue__2 = new TreeMap<Long, OtherScheduleInfo>();
        int retcode = WorkBenchClient.__unpackGetScheduleByRange(node, __outvalue__, __outvalue__2);
        process(retcode, 
            __outvalue__, 
            __outvalue__2);
    }
    
    abstract protected void process(int retcode, 
        ArrayList<ContentDetail> scheduleList, 
        TreeMap<Long, OtherScheduleInfo> otherScheduleMap);


}
