/*
 * Adapts a response node to the abstract process method: a fresh EventDetail is filled by
 * TaskClient.__unpackGetEventDetail and passed to process along with the int that call returns.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public  abstract class GetEventDetailCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        EventDetail fEventDetail = new EventDetail();
        process(
            TaskClient.__unpackGetEventDetail
            (
                node,
                fEventDetail
            )
            ,
            fEventDetail
        );
    }

    protected abstract void process(int result, EventDetail fEventDetail);
}
