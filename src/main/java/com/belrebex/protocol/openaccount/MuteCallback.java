/*
 * Bridges an asynchronous mute reply to subclasses: __process decodes it with
 * IcOpenAccountClient.__unpackMute and passes the int code to process.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class MuteCallback implements ResponseProcessor
{

    @Override
    public void __process(ResponseNode response)
    {
        process(IcOpenAccountClient.__unpackMute(response));
    }
    protected abstract void process(int __ret);
}
