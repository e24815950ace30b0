/*
 * Adapts a response node to the abstract process method: an empty EventIntro list is filled by
 * TaskClient.__unpackGetEventToMeV2, and process receives that call's int return and the same list
 * instance.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public  abstract class GetEventToMeV2Callback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        ArrayList<EventIntro> fEvents = new ArrayList<EventIntro>();
        process(
            TaskClient.__unpackGetEventToMeV2
            (
                node,
                fEvents
            )
            ,
            fEvents
        );
    }

    protected abstract void process(int result, ArrayList<EventIntro> fEvents);
}
