/*
 * Creates an empty UpdateStruct, lets IMLoginClient.__unpackNewUpdateCheck fill it from the
 * response, then passes the result code and that struct to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NewUpdateCheckCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final UpdateStruct param0 = new UpdateStruct();
        process(IMLoginClient.__unpackNewUpdateCheck(_res, param0), param0);
    }

    protected abstract void process(int ret, UpdateStruct updateStruct);
}
