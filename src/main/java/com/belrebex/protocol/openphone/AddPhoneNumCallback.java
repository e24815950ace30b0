/*
 * Turns an asynchronous addPhoneNum response into one integer: __process decodes it with
 * OpenPhoneClient's unpacker and passes that code to the subclass's process.
 */
package com.belrebex.protocol.openphone;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddPhoneNumCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        int retcode = OpenPhoneClient.__unpackAddPhoneNum(responseNode);
        process(retcode);
    }

    protected abstract void process(int retcode);
}
