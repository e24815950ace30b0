/*
 * Decodes an asynchronous getTypeIdByWidBatch response with
 * WorkBenchClient.__unpackGetTypeIdByWidBatch into a map and hands the return code and map to
 * process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

import java.util.TreeMap;

public abstract class GetTypeIdByWidBatchCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        // A TreeMap, so process sees the entries in ascending key order. The map is new for each
        // response.
        TreeMap<Long, BenchTypeId> __outvalue__ = new TreeMap<Long, BenchTypeId>();
        int retcode = WorkBenchClient.__unpackGetTypeIdByWidBatch(node, __outvalue__);
        process(retcode, 
            __outvalue__);
    }
    
    abstract protected void process(int retcode, 
        TreeMap<Long, BenchTypeId> an);


}
