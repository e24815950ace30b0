/*
 * Turns an async sendSms reply into one int with __unpackSendSms and passes that result to the
 * subclass's process.
 */
package com.belrebex.protocol.clientsms;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract
class SendSmsCallback
implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode responsenode)
    {
        process(ClientSmsClient.__unpackSendSms(responsenode));
    }

    protected abstract void process(int _resp_);
}
