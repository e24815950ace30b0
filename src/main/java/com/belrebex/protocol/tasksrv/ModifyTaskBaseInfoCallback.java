/*
 * Turns a modify-base-info response into an int code through TaskSrvClient and passes only that
 * code to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyTaskBaseInfoCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        int res = TaskSrvClient.__unpackModifyTaskBaseInfo(node);
        process(res);
    }

    protected abstract void process(int res);

}
