/*
 * Turns a send-prompt response into a result code: __process hands it to
 * TaskSrvClient.__unpackSendPrompt and passes the returned int to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendPromptCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {

        int __ret = TaskSrvClient.__unpackSendPrompt(response);
        process(__ret );
    }

    protected abstract void process( int _rc);
}
