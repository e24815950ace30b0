/*
 * Adapts a response node to the abstract process method: four empty EventAttVo lists are created,
 * TaskClient.__unpackGetConfirmDetailV2 fills them from the node, and its int return goes to
 * process together with those same lists.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public  abstract class GetConfirmDetailV2Callback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        ArrayList<EventAttVo> fAudience = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> fNoAudience = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> fAdhocAudience = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> fAdhocNoAudience = new ArrayList<EventAttVo>();
        // Arguments are evaluated left to right, so the unpack call has finished filling the lists
        // before process receives them.
        process(
            TaskClient.__unpackGetConfirmDetailV2
            (
                node,
                fAudience,
                fNoAudience,
                fAdhocAudience,
                fAdhocNoAudience
            )
            ,
            fAudience,
            fNoAudience,
            fAdhocAudience,
            fAdhocNoAudience
        );
    }

    protected abstract void process(int result, ArrayList<EventAttVo> fAudience, ArrayList<EventAttVo> fNoAudience, ArrayList<EventAttVo> fAdhocAudience, ArrayList<EventAttVo> fAdhocNoAudience);
}
