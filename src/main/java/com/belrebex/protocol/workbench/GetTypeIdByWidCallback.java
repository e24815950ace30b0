/*
 * Decodes an asynchronous getTypeIdByWid response with WorkBenchClient.__unpackGetTypeIdByWid into
 * a fresh BenchTypeId. It passes the return code and that object to process whatever the code.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

public abstract class GetTypeIdByWidCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        BenchTypeId __outvalue__ = new BenchTypeId();
        int retcode = WorkBenchClient.__unpackGetTypeIdByWid(node, __outvalue__);
        process(retcode, 
            __outvalue__);
    }
    
    abstract protected void process(int retcode, 
        BenchTypeId an);


}
