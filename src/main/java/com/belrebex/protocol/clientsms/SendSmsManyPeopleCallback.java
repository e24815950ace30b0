/*
 * Turns an async sendSmsManyPeople reply into one int with __unpackSendSmsManyPeople and passes it
 * to the subclass's process.
 */
package com.belrebex.protocol.clientsms;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract
class SendSmsManyPeopleCallback
implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode responsenode)
    {
        process(ClientSmsClient.__unpackSendSmsManyPeople(responsenode));
    }

    protected abstract void process(int _resp_);
}
