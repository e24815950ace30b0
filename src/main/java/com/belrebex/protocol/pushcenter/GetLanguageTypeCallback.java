/*
 * Abstract handler for the GetLanguageType response: it creates a new ShortHolder for each
 * response and lets IosTokenClient decode the return code and fill the holder. It then passes the
 * code and the holder's value to process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.ShortHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetLanguageTypeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        ShortHolder typeHolder = new ShortHolder();
        int rc = IosTokenClient.__unpackGetLanguageType(response, typeHolder);
        process(rc, typeHolder.getValue());
    }
    protected abstract void process(int rc, short type);

}
