/*
 * Turns an open-remind response into an int code through TaskSrvClient and passes only that code
 * to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class OpenRemindCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        int res = TaskSrvClient.__unpackOpenRemind(node);
        process(res);
    }

    protected abstract void process(int res);

}
