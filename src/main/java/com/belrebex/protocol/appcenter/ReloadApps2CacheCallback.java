package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for reloadApps2Cache. Only the return code is delivered.
 */
public abstract class ReloadApps2CacheCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        int ret = AppWriteServiceClient.__unpackReloadApps2Cache(response);
        process(ret);
    }

    protected abstract void process(int ret);
}
