package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Receives the "IMLogin" notifications, in the form IMLoginClient.__packNotifyHwToken writes them.
 */
public abstract class IMLoginInterface extends MessageHandler {

    @Override
    protected boolean registerHandler() {
        // The name given here must stay equal to the handler method name below.
        return aaceMgr_.registerMethod("IMLogin", "notifyHwToken", this, "__notifyHwToken", 0);
    }

    /**
     * Reads the token string and the string list. Returns 6 when the body does not decode; the
     * handler runs only after a good decode.
     */
    public int __notifyHwToken(byte[] iRequest) {
        MessagePacker pi = new MessagePacker();
        pi.setInput(iRequest);
        String token;
        ArrayList<String> uids;
        try {
            if (pi.readFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pi.readFieldHeader().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            token = pi.readString();
            if (!MessagePacker.matchType(pi.readFieldHeader().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int size = pi.readInt();
            if (size > 10485760 || size < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            uids = new ArrayList<String>(size);
            for (int i = 0; i < size; i++) {
                uids.add(pi.readString());
            }
        } catch (PackException e) {
            return 6;
        }
        notifyHwToken(token, uids);
        return -90005;
    }

    protected abstract void notifyHwToken(String token, ArrayList<String> uids);
}
