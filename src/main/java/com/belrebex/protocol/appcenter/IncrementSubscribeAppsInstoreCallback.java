package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Result;

/**
 * Async response handler for incrementSubscribeAppsInstore. The out-values are created fresh for each response and
 * passed to process whatever ret says.
 */
public abstract class IncrementSubscribeAppsInstoreCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        Result result = new Result();
        int ret = AppcenterServiceClient.__unpackIncrementSubscribeAppsInstore(response, result);
        process(ret, result);
    }

    protected abstract void process(int ret, Result result);
}
