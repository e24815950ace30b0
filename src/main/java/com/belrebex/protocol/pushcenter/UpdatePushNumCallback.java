/*
 * Abstract handler for the asynchronous updatePushNum reply. __process decodes the code with
 * IosTokenClient.__unpackUpdatePushNum and passes it to process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdatePushNumCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        process(IosTokenClient.__unpackUpdatePushNum(response));
    }

    protected abstract void process(int retcode);
}
