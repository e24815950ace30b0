/*
 * Unpacks an update-schedule-time-by-att response with TaskClient and passes the resulting integer
 * code to the abstract process hook.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdateScheduleTimeByAttCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __node) {
        process(TaskClient.__unpackUpdateScheduleTimeByAtt(__node));
    }

    protected abstract void process(int result);
}
