/*
 * Turns an unfinished-task response into a typed call. __process hands a new empty TaskOutline
 * list to TaskSrvClient, then passes the returned int code and that same list to the subclass's
 * process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUnFinishedTaskCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        ArrayList<TaskOutline> results = new ArrayList<TaskOutline>();
        int res = TaskSrvClient.__unpackGetUnFinishedTask(node, results);
        process(res, results);
    }

    protected abstract void process(int res, ArrayList<TaskOutline> results);

}
