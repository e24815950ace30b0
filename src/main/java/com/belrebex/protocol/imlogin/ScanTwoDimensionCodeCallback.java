/*
 * Lets IMLoginClient.__unpackScanTwoDimensionCode fill a string holder from the response, then
 * passes the result code and that string to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ScanTwoDimensionCodeCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final StringHolder param0 = new StringHolder();
        process(IMLoginClient.__unpackScanTwoDimensionCode(_res, param0), param0.get());
    }

    protected abstract void process(int ret, String str);
}
