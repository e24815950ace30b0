/*
 * Decodes a mobile-check response: __process creates two boolean holders, passes them to
 * RedPacketClient.__unpackCheckOpenMobile, which returns a status code, then forwards that code
 * and both flags to the subclass's process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckOpenMobileCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        BooleanHolder isOpen = new BooleanHolder();
        
        BooleanHolder isBindMobile = new BooleanHolder();
        
        int code = RedPacketClient.__unpackCheckOpenMobile(node, isOpen, isBindMobile);

        process(code, isOpen.getFlag(), isBindMobile.getFlag());
    }

    /**
     * Both flags are read from the holders after unpacking and delivered beside the code.
     */
    protected abstract void process(int code, boolean isOpen, boolean isBindMobile);
}
