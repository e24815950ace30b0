/*
 * Records on the session whether a write was acknowledged, then wakes every thread waiting on its
 * writeLock.
 */
package com.privilin.sdk.config;

final class FlagNotifier implements Runnable {

    private BleConfigClient session;
    private final boolean enabled;

    FlagNotifier(BleConfigClient bleConfigClient, boolean acknowledged) {
        session = bleConfigClient;
        enabled = acknowledged;
    }

    @Override
    public final void run() {

        // Set before notifying so that woken waiters read the new value.
        session.writeAcked = enabled;

        synchronized (session.writeLock) {

            session.writeLock.notifyAll();

        }
    }
}
