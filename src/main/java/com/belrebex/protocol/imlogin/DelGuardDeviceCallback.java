/*
 * Reduces a delete-guard-device response to the single code the unpack returns, passed on to the
 * subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelGuardDeviceCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        process(IMLoginClient.__unpackDelGuardDevice(__node));
    }

    protected abstract void process(int code);

}
