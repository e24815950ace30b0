/*
 * __process fills an empty Response through RedEnvelopesServiceClient.__unpackSendSmsCode and
 * hands the int it returns, along with that Response, to the subclass's process.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendSmsCodeCallback implements ResponseProcessor {
    public SendSmsCodeCallback() {
    }

    @Override
    public void __process(ResponseNode node) {
        Response p1 = new Response();
        process(RedEnvelopesServiceClient.__unpackSendSmsCode(node,p1),p1);
    }

    protected abstract void process(int ret,Response p1);
}
