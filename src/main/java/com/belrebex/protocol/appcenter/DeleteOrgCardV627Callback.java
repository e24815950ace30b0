/*
 * Turns a deleteOrgCardV627 response into its int return code. __process decodes the response
 * through CardCenterServiceClient and hands the code to process, the only hook a subclass
 * supplies.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DeleteOrgCardV627Callback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        ret__ = CardCenterServiceClient.__unpackDeleteOrgCardV627(response);
        process(ret__);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the deleteOrgCardV627 return code.
     */
    protected abstract void process(int ret);
}
