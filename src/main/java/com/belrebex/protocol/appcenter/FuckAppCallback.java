/*
 * Receives a fuckApp response and lets AppcenterServiceClient decode it into an int code and a
 * fresh Result. Both are then handed to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Result;

public abstract class FuckAppCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // A new Result is made per response, so each process call gets its own object, passed even
        // when ret is non-zero.
        Result result = new Result();
        ret__ = AppcenterServiceClient.__unpackFuckApp(response, result);
        process(ret__, result);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the fuckApp return code.
     * @param result
     */
    protected abstract void process(int ret, Result result);
}
