/*
 * Unpacks a two-dimension-code token response and hands the result code and token string to the
 * subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetTwoDimensionCodeTokenCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        StringHolder codeToken = new StringHolder();
        // The unpack runs first and fills codeToken, so getValue reads the filled value.
        process(IMLoginClient.__unpackGetTwoDimensionCodeToken(node,codeToken),codeToken.getValue());
    }

    protected abstract void process(int code, String codeToken);
}
