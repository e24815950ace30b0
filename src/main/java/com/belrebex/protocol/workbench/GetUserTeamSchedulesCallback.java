/*
 * Decodes an asynchronous getUserTeamSchedules response with
 * WorkBenchClient.__unpackGetUserTeamSchedules. Each long key maps to a list of WorkBenchDetail,
 * and the return code and map go to process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserTeamSchedulesCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        // A TreeMap, so process visits the keys in ascending order. The map is new for each
        // response and is passed whatever the return code.
        TreeMap<Long, ArrayList<WorkBenchDetail>> __outvalue__ = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
        int retcode = WorkBenchClient.__unpackGetUserTeamSchedules(node, __outvalue__);
        process(retcode, 
            __outvalue__);
    }
    
    abstract protected void process(int retcode, 
        TreeMap<Long, ArrayList<WorkBenchDetail>> an);


}
