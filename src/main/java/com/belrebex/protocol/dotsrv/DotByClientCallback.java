/*
 * Base class for asynchronous DotByClient replies: __process turns the response into one int
 * through DotSrvClient.__unpackDotByClient and hands it to the subclass's process.
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DotByClientCallback implements ResponseProcessor
{
    public DotByClientCallback()
    {}

    @Override
    public void __process(ResponseNode rsp)
    {
        process(DotSrvClient.__unpackDotByClient(rsp));
    }

    protected abstract void process(int ret);
}
