/*
 * Adapts a response node to the abstract process method: TaskSrvClient.__unpackGetFinishedTask
 * fills an empty TaskOutline list and a BooleanHolder, and process receives its int return, the
 * list and the holder's flag as a plain boolean.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public  abstract class GetFinishedTaskCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        ArrayList<TaskOutline> fTasks = new ArrayList<TaskOutline>();
        // The flag is read with getFlag only after the unpack call has run, because Java evaluates
        // arguments left to right.
        com.belrebex.component.aace.holder.BooleanHolder fHasNext = new com.belrebex.component.aace.holder.BooleanHolder();
        process(
            TaskSrvClient.__unpackGetFinishedTask
            (
                node,
                fTasks,
                fHasNext
            )
            ,
            fTasks,
            fHasNext.getFlag()
        );
    }

    protected abstract void process(int result, ArrayList<TaskOutline> fTasks, boolean hasNext);
}
