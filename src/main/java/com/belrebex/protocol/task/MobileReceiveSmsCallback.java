/*
 * Adapts a response node to the abstract process method: SvrOptTaskClient.__unpackMobileReceiveSms
 * decodes the node and its int return is the only value passed on to process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public  abstract class MobileReceiveSmsCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        process(
            SvrOptTaskClient.__unpackMobileReceiveSms
            (
                node
            )
        );
    }

    protected abstract void process(int result);
}
