// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// a background job of the SDK; its work is call() (by default runTask()).
package com.hpplay.task;

import com.hpplay.callback.ResultCallback;

public abstract class AsyncTask {
    protected final ResultCallback callback;
    protected final int requestId;

    protected AsyncTask(ResultCallback callback, int requestId) {
        this.callback = callback;
        this.requestId = requestId;
        TaskRunner.start(this::call, callback, requestId);
    }

    public Object call() {
        return runTask();
    }

    public Object runTask() {
        return null;
    }
}
