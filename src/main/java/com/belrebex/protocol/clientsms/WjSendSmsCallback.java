/*
 * Turns an async wjSendSms reply into one int with __unpackWjSendSms and passes that result to the
 * subclass's process.
 */
package com.belrebex.protocol.clientsms;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract
class WjSendSmsCallback
implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode responsenode)
    {
        process(ClientSmsClient.__unpackWjSendSms(responsenode));
    }

    protected abstract void process(int _resp_);
}
