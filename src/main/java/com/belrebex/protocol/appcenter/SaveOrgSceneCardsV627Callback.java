package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for saveOrgSceneCardsV627. Only the return code is delivered.
 */
public abstract class SaveOrgSceneCardsV627Callback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        int ret = CardCenterServiceClient.__unpackSaveOrgSceneCardsV627(response);
        process(ret);
    }

    protected abstract void process(int ret);
}
