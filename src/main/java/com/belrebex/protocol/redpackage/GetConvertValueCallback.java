/*
 * Decodes a convert-value response: __process gives RedPacketClient.__unpackGetConvertValue an
 * empty list and a long holder, then forwards the returned status code, the list and the holder's
 * value to process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetConvertValueCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        ArrayList<Long> vals = new ArrayList<Long>(); 
        
        // Its value is read only after unpacking and passed as a plain long.
        LongHolder alipayLuck = new LongHolder();
        
        int code = RedPacketClient.__unpackGetConvertValue(node, vals, alipayLuck);

        process(code, vals, alipayLuck.getValue());
    }

    protected abstract void process(int code, ArrayList<Long> vals, long alipayLuck);
}
