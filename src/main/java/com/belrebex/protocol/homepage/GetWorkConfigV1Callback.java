/*
 * Bridges a raw response to subclasses: __process creates a new Work and hands it with the
 * response to HomepageServiceClient.__unpackGetWorkConfigV1, then passes the returned code and
 * that same object to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkConfigV1Callback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode reqOpt) {
        Work result = new Work();
        int code = HomepageServiceClient.__unpackGetWorkConfigV1(reqOpt, result);
        process(code,result);
    }

    protected abstract void process(int code,Work result);

}
