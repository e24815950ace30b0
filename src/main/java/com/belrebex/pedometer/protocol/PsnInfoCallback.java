/*
 * Abstract response handler that passes each response node to StepClient.__unpackPsnInfo and hands
 * the resulting int to the subclass's process method.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class PsnInfoCallback implements ResponseProcessor {

    public PsnInfoCallback() { super(); }

    @Override
    public void __process(ResponseNode response) {
        process(StepClient.__unpackPsnInfo(response));
    }

    protected abstract void process(int __ret);
}
