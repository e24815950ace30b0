/*
 * Hands the integer result that IMLoginClient.__unpackModifyName extracts from a response to the
 * subclass's process method.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyNameCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        process(IMLoginClient.__unpackModifyName(_res));
    }

    protected abstract void process(int ret);
}
