/*
 * Abstract handler for the GetSoundType response: it creates a new BooleanHolder for each response
 * and lets IosTokenClient decode the return code and fill the holder. It then passes the code and
 * the holder's flag to process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSoundTypeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        BooleanHolder soundHolder = new BooleanHolder();
        int rc = IosTokenClient.__unpackGetSoundType(response, soundHolder);
        process(rc, soundHolder.getFlag());
    }
    protected abstract void process(int rc, boolean isSound);

}
