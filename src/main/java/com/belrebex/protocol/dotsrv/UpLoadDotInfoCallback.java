/*
 * Base class for asynchronous UpLoadDotInfo replies: __process turns the response into one int
 * through DotSrvClient.__unpackUpLoadDotInfo and passes it to the subclass's process.
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpLoadDotInfoCallback implements ResponseProcessor
{
    public UpLoadDotInfoCallback()
    {}

    @Override
    public void __process(ResponseNode rsp)
    {
        process(DotSrvClient.__unpackUpLoadDotInfo(rsp));
    }

    protected abstract void process(int ret);
}
