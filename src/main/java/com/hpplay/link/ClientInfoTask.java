/*
 * Refreshes the shared BroadcastUtil.clientInfo from the owner's Android context. Any exception is
 * printed, and the earlier value stays in place because the assignment never runs. The task always
 * returns null.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.BroadcastUtil;

class ClientInfoTask extends CallbackTask {
    final HpplayLinkControl owner;

    ClientInfoTask(HpplayLinkControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        try {
            BroadcastUtil.clientInfo = BroadcastUtil.getClientInfo(owner.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
