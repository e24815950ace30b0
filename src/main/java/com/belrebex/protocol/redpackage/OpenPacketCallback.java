/*
 * Decodes an open-packet response: __process creates an empty UserRedPacketInfo, passes it to
 * RedPacketClient.__unpackOpenPacket and forwards the returned status code with that object to
 * process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class OpenPacketCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        // A new object on each call, so each process call gets its own object.
        UserRedPacketInfo info = new UserRedPacketInfo(); 
        
        int code = RedPacketClient.__unpackOpenPacket(node, info);

        process(code, info);
    }

    protected abstract void process(int code, UserRedPacketInfo info);
}
