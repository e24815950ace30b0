/*
 * Decodes an asynchronous getUserRosterByTime response with
 * WorkBenchClient.__unpackGetUserRosterByTime into a map and hands the return code and map to
 * process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.UserRosterInfo;

import java.util.TreeMap;

public abstract class GetUserRosterByTimeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        // A TreeMap, so process iterates userRosterMap in ascending key order. The map is new for
        // each response.
        TreeMap<Long, UserRosterInfo> __outvalue__ = new TreeMap<Long, UserRosterInfo>();
        int retcode = WorkBenchClient.__unpackGetUserRosterByTime(node, __outvalue__);
        process(retcode, 
            __outvalue__);
    }
    
    abstract protected void process(int retcode, 
        TreeMap<Long, UserRosterInfo> userRosterMap);


}
