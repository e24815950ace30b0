/*
 * Turns a task-detail response into a typed call. __process hands a new TaskDetail and a
 * LongHolder to TaskSrvClient with the node, then passes the returned int code, that detail and
 * the holder's long value to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetTaskDetailCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        TaskDetail detail = new TaskDetail();
        LongHolder date = new LongHolder();
        int res = TaskSrvClient.__unpackGetTaskDetail(node, detail, date);
        process(res, detail, date.getValue());
    }

    protected abstract void process(int res, TaskDetail detail, long date);

}
