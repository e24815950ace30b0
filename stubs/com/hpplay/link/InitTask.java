// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the start-up request of HpplayLinkControl: it reads this phone's description for later requests.
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.BroadcastUtil;

class InitTask extends CallbackTask {
    private final HpplayLinkControl owner;

    InitTask(HpplayLinkControl owner, ResultCallback callback, int requestId) {
        super(callback, requestId);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        if (owner.context == null) {
            return false;
        }
        BroadcastUtil.clientInfo = BroadcastUtil.getClientInfo(owner.context);
        return true;
    }
}
