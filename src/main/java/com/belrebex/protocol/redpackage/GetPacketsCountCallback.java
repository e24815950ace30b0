/*
 * Decodes a packet-count response: __process passes an int holder to
 * RedPacketClient.__unpackGetPacketsCount and forwards the returned status code and the holder's
 * value to the subclass's process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetPacketsCountCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        IntHolder count = new IntHolder();
        
        int code = RedPacketClient.__unpackGetPacketsCount(node, count);

        // The count reaches process as a plain int.
        process(code, count.getValue());
    }

    protected abstract void process(int code, int count);
}
