/*
 * Handles the reply to a set-group-top call by reducing it to OfflineMsgClient's int code and
 * passing that code to the subclass.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetGroupTopCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
        int _return_value = OfflineMsgClient.__unpackSetGroupTop(rsp);
        process(_return_value);
    }

    /**
     * __process calls this once per reply with the decoded code.
     */
    protected abstract void process(int _return_value);

}
