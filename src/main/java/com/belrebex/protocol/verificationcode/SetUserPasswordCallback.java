/*
 * Base class for async_setUserPassword callers; __process reduces the response to one int with
 * __unpackSetUserPassword and passes it to process.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetUserPasswordCallback implements ResponseProcessor {
    protected abstract void process(int _returnValue);

    @Override
    public void __process(ResponseNode _rsp) {
        int _returnValue = VerificationCodeClient.__unpackSetUserPassword(_rsp);
        process(_returnValue);
    }
}
