/*
 * Adapts a SendMsg response: __process creates two LongHolders and passes them to
 * SingleChatClient.__unpackSendMsg. It then gives process the returned code along with each
 * holder's value, read after that call.
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendMsgCallback implements ResponseProcessor
{
    protected abstract void process(int __ret, long sndtime, long sndsequece);

    public void __process(ResponseNode rsp)
    {
        LongHolder sndtime = new LongHolder();
        LongHolder sndsequece = new LongHolder();
        int ret = SingleChatClient.__unpackSendMsg(rsp, sndtime, sndsequece);
        process(ret, sndtime.getValue(), sndsequece.getValue());
    }
}
