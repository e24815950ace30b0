/*
 * Tears down the owner's AirPlay session. It builds one first if only a device is known, calls
 * startPush(null, 0) when mirroring is flagged as started, then releases the session and clears
 * the owner's reference.
 */
package com.hpplay.link;

import com.hpplay.airplay.AirPlaySession;
import com.hpplay.callback.ResultCallback;
import com.hpplay.task.CallbackTask;

class AirplayStopTask extends CallbackTask {
    final HpplayLinkControl owner;

    AirplayStopTask(HpplayLinkControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        if (owner.airplayControl == null) {
            if (owner.connectedDevice == null)
                return false;
            owner.airplayControl = new AirPlaySession(owner.connectedDevice);
        }
        if (owner.mirrorStarted) {
            owner.startPush(null, 0);
        }
        owner.mirrorStarted = false;
        boolean ret = owner.airplayControl.release();
        // Clearing the field means the next Airplay task finds it null and builds a fresh
        // AirPlaySession from the connected device.
        owner.airplayControl = null;
        return ret;
    }
}
