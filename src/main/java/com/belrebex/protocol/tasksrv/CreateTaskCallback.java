/*
 * Turns a create-task response into a typed call: __process gets an int code from TaskSrvClient,
 * then passes the code and the LongHolder's task id to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateTaskCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        LongHolder taskId = new LongHolder();
        int res = TaskSrvClient.__unpackCreateTask(node, taskId);
        process(res, taskId.getValue());
    }

    protected abstract void process(int res, long taskId);

}
