/*
 * Adapts an async getInstallSmsContent reply. __process unpacks into a new StringHolder and passes
 * the int result and the holder's value to process, reading the value even when unpacking failed.
 */
package com.belrebex.protocol.clientsms;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract
class GetInstallSmsContentCallback
implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode responsenode)
    {
        StringHolder sms = new StringHolder();
        process(ClientSmsClient.__unpackGetInstallSmsContent(responsenode, sms), sms.getValue());
    }

    protected abstract void process(int _resp_, java.lang.String sms);
}
