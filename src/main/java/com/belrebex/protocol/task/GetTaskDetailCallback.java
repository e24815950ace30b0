/*
 * Adapts a response node to the abstract process method: TaskSrvClient.__unpackGetTaskDetail fills
 * a fresh TaskDetail and a LongHolder, and process receives its int return, the same TaskDetail
 * and the holder's value as a plain long version.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public  abstract class GetTaskDetailCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        TaskDetail fTaskDetail = new TaskDetail();
        LongHolder fVersion = new LongHolder();
        process(
            TaskSrvClient.__unpackGetTaskDetail
            (
                node,
                fTaskDetail,
                fVersion
            )
            ,
            fTaskDetail,
            fVersion.getValue()
        );
    }

    protected abstract void process(int result, TaskDetail fTaskDetail, long version);
}
