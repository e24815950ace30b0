/*
 * Delivers the result of an editCommonTools call as a bare int. __process has
 * CardCenterServiceClient decode the response node, then passes that code straight to the abstract
 * process method.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EditCommonToolsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        ret__ = CardCenterServiceClient.__unpackEditCommonTools(response);
        process(ret__);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the editCommonTools return code.
     */
    protected abstract void process(int ret);
}
