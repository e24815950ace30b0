/*
 * Adapts a response node to the abstract process method: TaskClient.__unpackGetNewUbanCounts
 * stores a count in an IntHolder, and process receives the call's int return and the holder's
 * value as a plain int.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public  abstract class GetNewUbanCountsCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        IntHolder counts = new IntHolder();
        process(
            TaskClient.__unpackGetNewUbanCounts
            (
                node,
                counts
            )
            ,
            counts.getValue()
        );
    }

    protected abstract void process(int result, int counts);
}
