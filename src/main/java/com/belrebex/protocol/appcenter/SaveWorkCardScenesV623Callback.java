package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for saveWorkCardScenesV623. Only the return code is delivered.
 */
public abstract class SaveWorkCardScenesV623Callback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        int ret = CardCenterServiceClient.__unpackSaveWorkCardScenesV623(response);
        process(ret);
    }

    protected abstract void process(int ret);
}
