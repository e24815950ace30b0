/*
 * Turns an asynchronous checkJsapiSignature response into one integer: __process decodes it with
 * OpenApiClient's unpacker and passes that code to the subclass's process.
 */
package com.belrebex.protocol.openapi;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckJsapiSignatureCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        int retcode = OpenApiClient.__unpackCheckJsapiSignature(responseNode);
        process(retcode);
    }

    protected abstract void process(int retcode);
}
