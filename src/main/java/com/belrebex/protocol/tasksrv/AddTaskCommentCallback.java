/*
 * Turns a raw ResponseNode into a typed call: __process gets an int code from TaskSrvClient, reads
 * the LongHolder's date after that call, and passes both to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddTaskCommentCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        LongHolder date = new LongHolder();
        int res = TaskSrvClient.__unpackAddTaskComment(node, date);
        process(res, date.getValue());
    }

    protected abstract void process(int res, long date);

}
