/*
 * Turns a refuse-and-reply response into a result code: __process hands it to
 * TaskClient.__unpackRefuseAndReply and passes the returned int to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RefuseAndReplyCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {

        int __ret = TaskClient.__unpackRefuseAndReply(response);
        process(__ret );
    }

    protected abstract void process( int _rc);
}
