/*
 * Runnable that clears BroadcastUtil's shared state when run, printing and swallowing any
 * exception so none escapes to the running thread.
 */
package com.hpplay.link;

import com.hpplay.util.BroadcastUtil;

class CloseReversedRunnable implements Runnable {
    final HpplayLinkControl owner;

    CloseReversedRunnable(HpplayLinkControl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            BroadcastUtil.clearState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
