/*
 * Turns an async sendSmsWithHW reply into one int with __unpackSendSmsWithHW and passes that code
 * to the subclass's process.
 */
package com.belrebex.protocol.clientsms;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract
class SendSmsWithHWCallback
implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode responsenode)
    {
        process(ClientSmsClient.__unpackSendSmsWithHW(responsenode));
    }

    protected abstract void process(int _resp_);
}
