/*
 * Creates an empty WebLoginStruct and a string holder, lets
 * IMLoginClient.__unpackTwoDimensionCodeLogin fill both from the response, then passes the result
 * code, the struct and the string to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class TwoDimensionCodeLoginCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final WebLoginStruct param0 = new WebLoginStruct();
        final StringHolder param1 = new StringHolder();
        process(IMLoginClient.__unpackTwoDimensionCodeLogin(_res, param0, param1), param0, param1.get());
    }

    protected abstract void process(int ret, com.belrebex.protocol.imlogin.WebLoginStruct webLoginStruct, String code);
}
