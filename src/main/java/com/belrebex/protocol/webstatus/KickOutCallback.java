/*
 * Decodes an asynchronous kickOut response through WebStatusClient.__unpackKickOut and gives only
 * the resulting return code to the subclass's process method.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class KickOutCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int retcode = WebStatusClient.__unpackKickOut(node);
        process(retcode);
    }
    
    abstract protected void process(int retcode);


}
