package com.belrebex.protocol.im.imsc;

/**
 * implement
 */
public class SCImpl extends SCInterface {
    /**
     * The notifications are accepted and ignored.
     */
    @Override
    public void forceDisconnect(int uid) {
    }

    @Override
    public void renewLoginSession(int uid, byte[] session) {
    }

    @Override
    public void logoff() {
    }
}
