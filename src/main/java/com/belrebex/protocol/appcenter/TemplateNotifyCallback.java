package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for templateNotify. Only the return code is delivered.
 */
public abstract class TemplateNotifyCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        int ret = CardCenterServiceClient.__unpackTemplateNotify(response);
        process(ret);
    }

    protected abstract void process(int ret);
}
