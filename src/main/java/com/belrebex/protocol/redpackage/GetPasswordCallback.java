/*
 * Decodes a password response: __process passes a long holder and a string holder to
 * RedPacketClient.__unpackGetPassword, then forwards the returned status code and both holder
 * values to the subclass's process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetPasswordCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        LongHolder version = new LongHolder();
        
        StringHolder result = new StringHolder();
        
        int code = RedPacketClient.__unpackGetPassword(node, version, result);

        // The holders are read only after the unpack call returns.
        process(code, version.getValue(), result.getValue());
    }

    protected abstract void process(int code, long version, String result);
}
