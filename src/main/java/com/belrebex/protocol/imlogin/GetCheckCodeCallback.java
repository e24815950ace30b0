/*
 * Unpacks a check-code response and gives the subclass the result code and the check-code string.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetCheckCodeCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        StringHolder checkcode = new StringHolder();
        // Left-to-right evaluation lets the unpack fill checkcode before getValue reads it.
        process(IMLoginClient.__unpackGetCheckCode(node,checkcode), checkcode.getValue());
    }

    protected abstract void process(int code, String checkCode);
}
