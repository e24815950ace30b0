/*
 * Receives the three SC calls: registerHandler binds each call name to a public __ method, which
 * unpacks the body and then invokes the matching abstract method a subclass implements. Bodies are
 * read in the order SCClient packs them, and a body that fails to decode never reaches the
 * subclass.
 */
package com.belrebex.protocol.im.imsc;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

public abstract class SCInterface extends MessageHandler {

    protected abstract void forceDisconnect(int uid);

    protected abstract void renewLoginSession(int uid, byte[] session);

    protected abstract void logoff();

    /**
     * The && chain stops at the first failed registration and returns false; handler method names
     * are passed as strings, so they must stay in step with the __ methods below.
     */
    @Override
    protected boolean registerHandler() {
        return aaceMgr_.register("SC", "forceDisconnect", this, "__forceDisconnect",
                0) &&
                aaceMgr_.register("SC", "renewLoginSession", this, "__renewLoginSession",
                        0) &&
                aaceMgr_.register("SC", "logoff", this, "__logoff",
                        0);
    }
    public int __forceDisconnect(byte[] __body) {
        int __uid;
        MessagePacker packer = new MessagePacker();
        packer.load(__body);
        try {
            // The leading count must cover the uid field, or decoding stops here.
            if (packer.fieldCount() < 1)
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            if (!MessagePacker.checkType(packer.readHeader().type,
                    (byte) 2))
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            __uid = packer.readInt();
        } catch (PackException e) {
            // Any decode failure yields 6 and the subclass method is not called.
            return 6;
        }
        forceDisconnect(__uid);
        return -90005;
    }
    public int __renewLoginSession(byte[] __body) {
        int __uid;
        byte[] __session;
        MessagePacker packer = new MessagePacker();
        packer.load(__body);
        try {
            if (packer.fieldCount() < 2)
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            if (!MessagePacker.checkType(packer.readHeader().type,
                    (byte) 2))
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            __uid = packer.readInt();
            // The session must follow as a bytes-tagged field; a body whose second field carries
            // another tag fails here and the handler returns 6.
            if (!MessagePacker.checkType(packer.readHeader().type,
                    (byte) 8))
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            __session = packer.readBytes();
        } catch (PackException e) {
            return 6;
        }
        renewLoginSession(__uid, __session);
        return -90005;
    }
    /**
     * The body is not read; logoff takes no arguments.
     */
    public int __logoff(byte[] __body) {
        logoff();
        return -90005;
    }
}
