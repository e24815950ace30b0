/*
 * Base class for async_verifyPassword callers: __process creates three holders, lets
 * __unpackVerifyPassword fill them, then passes the return code and their values to process.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class VerifyPasswordCallback implements ResponseProcessor {
    protected abstract void process(int _returnValue, int out1,int out2,boolean out3);

    @Override
    public void __process(ResponseNode _rsp) {
        IntHolder out1 = new IntHolder();
        IntHolder out2 = new IntHolder();
        BooleanHolder out3 = new BooleanHolder();
        int _returnValue = VerificationCodeClient.__unpackVerifyPassword(_rsp, out1, out2, out3);
        // Values that were not decoded, such as on a nonzero retcode, arrive as the holders'
        // initial values.
        process(_returnValue, out1.getValue(), out2.getValue(), out3.getFlag());
    }
}
