// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// a request to the receiver that runs in the background and hands its result to a callback.
package com.hpplay.task;

import com.hpplay.callback.ResultCallback;

public abstract class CallbackTask {
    protected final ResultCallback callback;
    protected final int requestId;

    protected CallbackTask(ResultCallback callback, int requestId) {
        this.callback = callback;
        this.requestId = requestId;
        TaskRunner.start(this::execute, callback, requestId);
    }

    public abstract Object execute();
}
