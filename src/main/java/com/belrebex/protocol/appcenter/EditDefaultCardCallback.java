/*
 * Converts an editDefaultCard response into the int code that CardServiceClient decodes from it
 * and forwards that code to the subclass's process. Nothing else is read from the response here.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EditDefaultCardCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        ret__ = CardServiceClient.__unpackEditDefaultCard(response);
        process(ret__);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the editDefaultCard return code.
     */
    protected abstract void process(int ret);
}
