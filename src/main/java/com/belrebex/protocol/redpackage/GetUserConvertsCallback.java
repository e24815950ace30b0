/*
 * Decodes a user-converts response: __process hands an empty UserRedPacketConvertInfo list to
 * RedPacketClient.__unpackGetUserConverts and passes the returned status code with that list to
 * process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserConvertsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        // A new list on each call, so each process call gets its own list.
        ArrayList<UserRedPacketConvertInfo> converts = new ArrayList<UserRedPacketConvertInfo>(); 
        
        int code = RedPacketClient.__unpackGetUserConverts(node, converts);

        process(code, converts);
    }

    protected abstract void process(int code, ArrayList<UserRedPacketConvertInfo> converts);
}
