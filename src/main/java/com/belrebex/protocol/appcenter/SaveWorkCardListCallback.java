package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Result;

/**
 * Async response handler for saveWorkCardList. The out-values are created fresh for each response and
 * passed to process whatever ret says.
 */
public abstract class SaveWorkCardListCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        Result _result = new Result();
        int ret = CardCenterServiceClient.__unpackSaveWorkCardList(response, _result);
        process(ret, _result);
    }

    protected abstract void process(int ret, Result _result);
}
