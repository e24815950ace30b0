/*
 * Decodes an asynchronous eraseUsers response through WorkBenchClient.__unpackEraseUsers and gives
 * the subclass only the resulting return code.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EraseUsersCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int retcode = WorkBenchClient.__unpackEraseUsers(node);
        process(retcode);
    }
    
    abstract protected void process(int retcode);


}
