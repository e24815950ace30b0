/*
 * Adapts a response node to the abstract process method: a fresh EventIntro is filled by
 * TaskClient.__unpackGetEventIntroBy and passed to process with the int that call returns.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public  abstract class GetEventIntroByCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        EventIntro fEvent = new EventIntro();
        process(
            TaskClient.__unpackGetEventIntroBy
            (
                node,
                fEvent
            )
            ,
            fEvent
        );
    }

    protected abstract void process(int result, EventIntro fEvent);
}
