/*
 * Decodes a convert response: __process passes the node to RedPacketClient.__unpackConvert and
 * forwards only the returned status code to the subclass's process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ConvertCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        
        int code = RedPacketClient.__unpackConvert(node);

        process(code);
    }

    protected abstract void process(int code);
}
