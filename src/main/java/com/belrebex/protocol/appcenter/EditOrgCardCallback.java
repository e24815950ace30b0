/*
 * Bridges an editOrgCard response to subclass code. __process lets CardServiceClient unpack the
 * int return code, then calls process once with it, carrying no other payload.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EditOrgCardCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        ret__ = CardServiceClient.__unpackEditOrgCard(response);
        process(ret__);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the editOrgCard return code.
     */
    protected abstract void process(int ret);
}
