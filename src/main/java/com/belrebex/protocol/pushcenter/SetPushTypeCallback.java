/*
 * Abstract handler for the asynchronous setPushType reply. __process decodes the code with
 * IosTokenClient.__unpackSetPushType and passes it to process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetPushTypeCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        process(IosTokenClient.__unpackSetPushType(response));
    }

    protected abstract void process(int retcode);
}
