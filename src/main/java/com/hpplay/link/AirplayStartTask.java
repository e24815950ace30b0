/*
 * Makes sure an AirPlaySession exists for the owner's connected device, creating one if needed,
 * clears the owner's mirrorStarted flag and returns the result of the session's stop() call.
 */
package com.hpplay.link;

import com.hpplay.airplay.AirPlaySession;
import com.hpplay.callback.ResultCallback;
import com.hpplay.task.CallbackTask;

class AirplayStartTask extends CallbackTask {
    final HpplayLinkControl owner;

    AirplayStartTask(HpplayLinkControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        // With no session and no connected device there is nothing to act on, so the task returns
        // false.
        if (owner.airplayControl == null) {
            if (owner.connectedDevice == null)
                return false;
            owner.airplayControl = new AirPlaySession(owner.connectedDevice);
        }
        owner.mirrorStarted = false;
        return owner.airplayControl.stop();
    }
}
