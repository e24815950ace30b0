/*
 * Passes an asynchronous getNotify response to a subclass hook. WebStatusClient.__unpackGetNotify
 * decodes the response, and process receives the return code and the flag.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetNotifyCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        // A new holder is made for each response. If decoding stops early, process receives the
        // holder's default flag.
        BooleanHolder __outvalue__ = new BooleanHolder();
        int retcode = WebStatusClient.__unpackGetNotify(node, __outvalue__);
        process(retcode, 
            __outvalue__.getFlag());
    }
    
    abstract protected void process(int retcode, 
        boolean ret);


}
