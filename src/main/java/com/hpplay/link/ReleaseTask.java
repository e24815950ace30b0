/*
 * Callback task that records a logout statistic for the owner's context through StatisticManager
 * and returns null, without sending anything to the receiver.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.stats.StatisticManager;
import com.hpplay.task.CallbackTask;

class ReleaseTask extends CallbackTask {
    final ConnectControl owner;

    ReleaseTask(ConnectControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        StatisticManager.recordLogout(owner.context);
        return null;
    }
}
