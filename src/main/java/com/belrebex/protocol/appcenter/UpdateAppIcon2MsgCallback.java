package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for updateAppIcon2Msg. Only the return code is delivered.
 */
public abstract class UpdateAppIcon2MsgCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        int ret = AppsExServiceClient.__unpackUpdateAppIcon2Msg(response);
        process(ret);
    }

    protected abstract void process(int ret);
}
