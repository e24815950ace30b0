/*
 * Abstract handler for the GetAppType response: it creates a new ShortHolder for each response and
 * lets IosTokenClient decode the return code and fill the holder. It then passes the code and the
 * holder's value to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.ShortHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppTypeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        ShortHolder sTypeHolder = new ShortHolder();
        int rc = IosTokenClient.__unpackGetAppType(response, sTypeHolder);
        process(rc, sTypeHolder.getValue());
    }
    protected abstract void process(int rc, short sType);

}
