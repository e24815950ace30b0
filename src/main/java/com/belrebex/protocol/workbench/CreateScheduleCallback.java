/*
 * Decodes an asynchronous createSchedule response with WorkBenchClient.__unpackCreateSchedule into
 * a fresh LongHolder. It then passes the return code and the holder's long value, as wid, to the
 * subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateScheduleCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        LongHolder __outvalue__ = new LongHolder();
        int retcode = WorkBenchClient.__unpackCreateSchedule(node, __outvalue__);
        process(retcode, 
            __outvalue__.getValue());
    }
    
    abstract protected void process(int retcode, 
        long wid);


}
