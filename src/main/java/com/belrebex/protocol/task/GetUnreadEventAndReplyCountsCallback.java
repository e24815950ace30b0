/*
 * Adapts a response node to the abstract process method:
 * TaskClient.__unpackGetUnreadEventAndReplyCounts fills two IntHolders and two Long lists, and
 * process receives its int return, both holder values as plain ints and both lists. The holders
 * are read only after the unpack call, since Java evaluates arguments left to right.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public  abstract class GetUnreadEventAndReplyCountsCallback implements ResponseProcessor 
{
    @Override
    public void __process(ResponseNode node)
    {
        IntHolder eventCounts = new IntHolder();
        IntHolder replyCounts = new IntHolder();
        ArrayList<Long> eventIds = new ArrayList<Long>();
        ArrayList<Long> replyIds = new ArrayList<Long>();
        process(
            TaskClient.__unpackGetUnreadEventAndReplyCounts
            (
                node,
                eventCounts,
                replyCounts,
                eventIds,
                replyIds
            )
            ,
            eventCounts.getValue(),
            replyCounts.getValue(),
            eventIds,
            replyIds
        );
    }

    protected abstract void process(int result, int eventCounts, int replyCounts, ArrayList<Long> eventIds, ArrayList<Long> replyIds);
}
