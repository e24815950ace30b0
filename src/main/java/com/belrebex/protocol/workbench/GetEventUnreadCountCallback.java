/*
 * Decodes an asynchronous getEventUnreadCount response with
 * WorkBenchClient.__unpackGetEventUnreadCount and hands the return code and list to process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

import java.util.ArrayList;

public abstract class GetEventUnreadCountCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        // A new list is made for each response, so separate calls never share one. process gets it
        // as the unpack method left it, whatever the code.
        ArrayList<BenchTypeId> __outvalue__ = new ArrayList<BenchTypeId>();
        int retcode = WorkBenchClient.__unpackGetEventUnreadCount(node, __outvalue__);
        process(retcode, 
            __outvalue__);
    }
    
    abstract protected void process(int retcode, 
        ArrayList<BenchTypeId> an);


}
