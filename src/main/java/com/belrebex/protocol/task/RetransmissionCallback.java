/*
 * Turns a retransmission response into a result code and a count. An IntHolder is passed to
 * TaskClient.__unpackRetransmission to receive the count, and both values then go to the
 * subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RetransmissionCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        IntHolder retransmissionCount = new IntHolder();
        int __ret = TaskClient.__unpackRetransmission(response, retransmissionCount);
        process(__ret , retransmissionCount.getValue());
    }

    protected abstract void process( int _rc, int retransmissionCount);
}
