/*
 * Adapts a ClearUnreadMsgCount response: __process decodes it with
 * SingleChatClient.__unpackClearUnreadMsgCount and passes only the returned int to the subclass's
 * process.
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ClearUnreadMsgCountCallback implements ResponseProcessor
{
    protected abstract void process(int __ret);

    public void __process(ResponseNode rsp)
    {
        int ret = SingleChatClient.__unpackClearUnreadMsgCount(rsp);
        process(ret);
    }
}
