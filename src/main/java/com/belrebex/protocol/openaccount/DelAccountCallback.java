/*
 * Bridges an asynchronous delAccount reply to subclasses: __process decodes the response with
 * IcOpenAccountClient.__unpackDelAccount and passes the resulting int code to process.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelAccountCallback implements ResponseProcessor
{

    @Override
    public void __process(ResponseNode response)
    {
        process(IcOpenAccountClient.__unpackDelAccount(response));
    }
    protected abstract void process(int __ret);
}
