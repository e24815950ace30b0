/*
 * Callback task that reconnects the reversed control: it closes any existing socket, sets
 * socketState to 1 and calls the synchronized initSocket, then returns null.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.task.CallbackTask;

class ReversedInitTask extends CallbackTask {
    final ReversedControl owner;

    ReversedInitTask(ReversedControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        owner.closeReversed();
        owner.socketState = 1;
        owner.initSocket();
        return null;
    }
}
