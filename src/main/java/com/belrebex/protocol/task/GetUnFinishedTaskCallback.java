/*
 * Adapts a response node to the abstract process method: an empty TaskOutline list is filled by
 * TaskSrvClient.__unpackGetUnFinishedTask, and process receives that call's int return and the
 * same list instance.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public  abstract class GetUnFinishedTaskCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        ArrayList<TaskOutline> fTasks = new ArrayList<TaskOutline>();
        process(
            TaskSrvClient.__unpackGetUnFinishedTask
            (
                node,
                fTasks
            )
            ,
            fTasks
        );
    }

    protected abstract void process(int result, ArrayList<TaskOutline> fTasks);
}
