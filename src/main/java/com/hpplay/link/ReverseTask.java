/*
 * Restarts the reverse link on a background task. It closes the old connection, sets socketState
 * to 1, and then calls initSocket.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.task.AsyncTask;

class ReverseTask extends AsyncTask {
    final ReversedControl link;

    ReverseTask(ReversedControl link, ResultCallback resultCallback, int timeout) {
        super(resultCallback, timeout);
        this.link = link;
    }

    @Override
    public Object call() {
       link.closeReversed();
       link.socketState = 1;
       link.initSocket();
        return null;
    }
}
