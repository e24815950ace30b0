/*
 * Base class for async_checkUserFirstLogin callers: __process decodes the response with
 * __unpackCheckUserFirstLogin and passes the result to the subclass.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckUserFirstLoginCallback implements ResponseProcessor {
    protected abstract void process(int _returnValue, boolean out);

    @Override
    public void __process(ResponseNode _rsp) {
        BooleanHolder out = new BooleanHolder();
        int _returnValue = VerificationCodeClient.__unpackCheckUserFirstLogin(_rsp, out);
        // With a nonzero retcode, the flag is whatever a new BooleanHolder holds.
        process(_returnValue, out.getFlag());
    }
}
