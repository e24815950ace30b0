/*
 * Unpacks an open IM token response, handing the result code and the token string to the subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOpenImTokenCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        StringHolder token = new StringHolder();
        // The unpack fills the holder before getValue runs, as arguments evaluate left to right.
        process(IMLoginClient.__unpackGetOpenImToken(__node, token), token.getValue());
    }

    protected abstract void process(int code, String token);

}
