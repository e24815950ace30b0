/*
 * Receives the response of an editManualTools call and has HomeManualToolsServiceClient decode it
 * into an int return code. It then calls the abstract process with that code as its only argument.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EditManualToolsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        ret__ = HomeManualToolsServiceClient.__unpackEditManualTools(response);
        process(ret__);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the editManualTools return code.
     */
    protected abstract void process(int ret);
}
