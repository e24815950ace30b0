/*
 * Decodes a packet-list response: __process gives RedPacketClient.__unpackGetPackets an empty
 * UserRedPacketInfo list and a long holder, then forwards the returned status code, the list and
 * the holder's value to process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetPacketsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        // A new list on each call, so each process call gets its own list.
        ArrayList<UserRedPacketInfo> packets = new ArrayList<UserRedPacketInfo>(); 
        
        LongHolder alipayLuck = new LongHolder();
        
        int code = RedPacketClient.__unpackGetPackets(node, packets, alipayLuck);

        process(code, packets, alipayLuck.getValue());
    }

    protected abstract void process(int code, ArrayList<UserRedPacketInfo> packets, long alipayLuck);
}
