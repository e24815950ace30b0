/*
 * Base class for async_SendVerificationCode callers; __process reduces the response to one int
 * with __unpackSendVerificationCode and passes it to process.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendVerificationCodeCallback implements ResponseProcessor {
    protected abstract void process(int _returnValue);

    @Override
    public void __process(ResponseNode _rsp) {
        int _returnValue = VerificationCodeClient.__unpackSendVerificationCode(_rsp);
        process(_returnValue);
    }
}
