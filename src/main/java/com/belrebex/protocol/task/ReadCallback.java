/*
 * Turns a read response into a result code: __process hands the response to
 * TaskClient.__unpackRead and passes the returned int to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ReadCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {

        int __ret = TaskClient.__unpackRead(response);
        process(__ret );
    }

    protected abstract void process( int _rc);
}
