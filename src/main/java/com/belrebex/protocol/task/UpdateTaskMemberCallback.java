/*
 * Unpacks an update-task-member response with TaskSrvClient and passes the resulting integer code
 * to the abstract process hook that subclasses implement.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdateTaskMemberCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __node) {
        process(TaskSrvClient.__unpackUpdateTaskMember(__node));
    }

    protected abstract void process(int result);
}
