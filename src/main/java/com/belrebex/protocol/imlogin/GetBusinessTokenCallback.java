/*
 * Unpacks a business token response and passes the result code with the token string to the
 * subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetBusinessTokenCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        StringHolder bizToken = new StringHolder();
        // The unpack call runs first and fills bizToken, then getValue reads it.
        process(IMLoginClient.__unpackGetBusinessToken(__node, bizToken), bizToken.getValue());
    }

    protected abstract void process(int code, String bizToken);

}
