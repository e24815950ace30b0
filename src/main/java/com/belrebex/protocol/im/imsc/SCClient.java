/*
 * Builds payloads for three SC calls and sends each through the inherited notify, reached via one
 * lazily created shared instance. Each static __pack method sizes an exact buffer, writes a
 * field-count byte, then a type tag before each field, in the order SCInterface reads them back.
 */
package com.belrebex.protocol.im.imsc;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class SCClient extends AaceClient {

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing one.
     */
    public static SCClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new SCClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * volatile, so a thread passing the unlocked check sees a fully constructed instance.
     */
    private static volatile SCClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    public static byte[] __packForceDisconnect(final int uid) {
        MessagePacker packer = new MessagePacker();
        // Two extra bytes: the field count and the type tag before uid.
        byte[] __buf = new byte[MessagePacker.sizeOf(uid) + 2];
        packer.setBuffer(__buf);
        packer.writeByte((byte) 1);
        packer.writeByte((byte) 2);
        packer.writeInt(uid);
        return __buf;
    }
    public boolean forceDisconnect(final int uid, final int ownerUid) {
        return notify("SC", "forceDisconnect", __packForceDisconnect(uid));
    }
    public static byte[] __packRenewLoginSession(final int uid, final byte[] session) {
        MessagePacker packer = new MessagePacker();
        byte[] __buf = new byte[MessagePacker.sizeOf(uid) + 3 + MessagePacker.sizeOf(session)];
        packer.setBuffer(__buf);
        packer.writeByte((byte) 2);
        packer.writeByte((byte) 2);
        packer.writeInt(uid);
        packer.writeByte((byte) 8);
        packer.writeBytes(session);
        return __buf;
    }
    public boolean renewLoginSession(final int uid, final byte[] session, final int ownerUid) {
        return notify("SC", "renewLoginSession", __packRenewLoginSession(uid, session));
    }
    public static byte[] __packLogoff() {
        // The single byte is never written, so the field count stays 0, matching a call with no
        // fields.
        byte[] __buf = new byte[0 + 1];
        return __buf;
    }
    public boolean logoff(final int ownerUid) {
        return notify("SC", "logoff", __packLogoff());
    }
}
