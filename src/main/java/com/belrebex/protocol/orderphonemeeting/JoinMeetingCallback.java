/*
 * Turns an asynchronous joinMeeting response into one integer: __process decodes it with
 * OrderPhoneMeetingClient's unpacker and passes the code to the subclass's process.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class JoinMeetingCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        int retcode = OrderPhoneMeetingClient.__unpackJoinMeeting(responseNode);
        process(retcode);
    }

    protected abstract void process(int retcode);
}
