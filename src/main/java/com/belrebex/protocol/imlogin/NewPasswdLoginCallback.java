/*
 * Creates an empty LoginStruct, lets IMLoginClient.__unpackNewPasswdLogin fill it from the
 * response, then passes the result code and that same struct to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NewPasswdLoginCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final LoginStruct param0 = new LoginStruct();
        process(IMLoginClient.__unpackNewPasswdLogin(_res, param0), param0);
    }

    protected abstract void process(int ret, LoginStruct loginStruct);
}
