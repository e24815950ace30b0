/*
 * Extracts the integer result of a password-change response with
 * IMLoginClient.__unpackModifyPasswd and passes it to the subclass's process method.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyPasswdCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        process(IMLoginClient.__unpackModifyPasswd(_res));
    }

    protected abstract void process(int ret);
}
