/*
 * Abstract handler for the GetPushType response: it creates a new IntHolder for each response and
 * lets IosTokenClient decode the return code and fill the holder. It then passes the code and the
 * holder's value to process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetPushTypeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        IntHolder iTypeHolder = new IntHolder();
        int rc = IosTokenClient.__unpackGetPushType(response, iTypeHolder);
        process(rc, iTypeHolder.getValue());
    }
    protected abstract void process(int rc, int iType);

}
