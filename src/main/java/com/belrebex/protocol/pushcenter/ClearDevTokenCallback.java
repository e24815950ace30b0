/*
 * Abstract handler for the ClearDevToken response: it decodes the return code through
 * IosTokenClient and passes it to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ClearDevTokenCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        int rc = IosTokenClient.__unpackClearDevToken(response);
        process(rc);
    }
    protected abstract void process(int rc);

}
