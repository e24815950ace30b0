/*
 * Handles an editWorkCardsAdmin response by decoding only its int return code through
 * CardCenterServiceClient. It passes that code to process, which each concrete subclass
 * implements.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EditWorkCardsAdminCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        ret__ = CardCenterServiceClient.__unpackEditWorkCardsAdmin(response);
        process(ret__);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the editWorkCardsAdmin return code.
     */
    protected abstract void process(int ret);
}
