/*
 * Turns a finished-task response into a typed call. __process hands a new empty list and a
 * BooleanHolder to TaskSrvClient, then passes the returned int code, that list and the holder's
 * flag to the subclass. A new list is built per response.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetFinishedTaskCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        ArrayList<TaskOutline> results = new ArrayList<TaskOutline>();
        BooleanHolder hasNext = new BooleanHolder();
        int res = TaskSrvClient.__unpackGetFinishedTask(node, results, hasNext);
        process(res, results, hasNext.getFlag());
    }

    protected abstract void process(int res, ArrayList<TaskOutline> results, boolean hasNext);

}
