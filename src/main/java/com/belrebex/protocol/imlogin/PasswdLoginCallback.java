/*
 * Turns a password-login response into a call to process. It creates empty holders and a list,
 * lets IMLoginClient.__unpackPasswdLogin fill them, then passes the result code and each extracted
 * value to the subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class PasswdLoginCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final StringHolder param0 = new StringHolder();
        final StringHolder param1 = new StringHolder();
        final LongHolder param2 = new LongHolder();
        final ArrayList<Long> param3 = new ArrayList<Long>();
        final LongHolder param4 = new LongHolder();
        final StringHolder param5 = new StringHolder();
        // The unpack call is the first argument, and Java evaluates arguments left to right, so
        // every holder is filled before its get() runs; orgIds is passed as the same list object.
        process(IMLoginClient.__unpackPasswdLogin(_res, param0, param1, param2, param3, param4, param5), param0.get(), param1.get(), param2.get(), param3, param4.get(), param5.get());
    }

    protected abstract void process(int ret, String userId, String userName, long timestamp, ArrayList<Long> orgIds, long privateGroupVersion, String businessToken);
}
