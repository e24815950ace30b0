/*
 * Server-side handler for the two WebStatus notifications. registerHandler binds each remote
 * method name to a public decoder method given by its name. Each decoder unpacks the request and
 * calls the abstract method a subclass implements, but only if every field decodes. A decode error
 * returns 6 and the subclass is not called.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

public abstract class WebStatusInterface extends MessageHandler {

    @Override
    protected boolean registerHandler(){
        // && short-circuits, so if the first registration fails, confirmWebLogin is never
        // registered and false is returned. The handler names are passed as strings and must match
        // the public method names exactly.
        return aaceMgr_.registerMethod("WebStatus", "notifyWebStatus", this, "__notifyWebStatus", 0)
                && aaceMgr_.registerMethod("WebStatus", "confirmWebLogin", this, "__confirmWebLogin", 0);
    }
    public int __notifyWebStatus(byte[] iRequest){
        MessagePacker pi = new MessagePacker();
        pi.setInputBuffer(iRequest);
        boolean pushEnabled;
        boolean onlinevalue;
        try {
            byte cFields = pi.getByte();
            // Fields are read in the order they were packed, and a count below two means a flag is
            // missing. Fields after the second are not read.
            if( cFields < 2 ) {
               throw  new PackException(3,"PACK_LENGTH_ERROR");
            }
            if(!MessagePacker.matchType(pi.getField().baseType, (byte)1)) {
                throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            pushEnabled = pi.getBoolean();
            if(!MessagePacker.matchType(pi.getField().baseType, (byte)1)) {
                throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            onlinevalue = pi.getBoolean();
        } catch(PackException e) {
            // Any PackException ends up here, whether from the count check, a tag mismatch or the
            // packer itself.
            return 6;
        }
        notifyWebStatus(pushEnabled, onlinevalue);
        return -90005;
    }

    protected abstract void notifyWebStatus(boolean pushEnabled, boolean onlinevalue);

    public int __confirmWebLogin(byte[] iRequest){
        MessagePacker pi = new MessagePacker();
        pi.setInputBuffer(iRequest);
        String token;
        boolean isLogin;
        try {
            byte cFields = pi.getByte();
            if( cFields < 2 ) {
               throw  new PackException(3,"PACK_LENGTH_ERROR");
            }
            // token is checked against the same tag byte that
            // WebStatusClient.__packConfirmWebLogin writes before it, and isLogin against the tag
            // it writes before the flag.
            if(!MessagePacker.matchType(pi.getField().baseType, (byte)3)) {
                throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            token = pi.getString();
            if(!MessagePacker.matchType(pi.getField().baseType, (byte)1)) {
                throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            isLogin = pi.getBoolean();
        } catch(PackException e) {
            return 6;
        }
        confirmWebLogin(token, isLogin);
        return -90005;
    }

    protected abstract void confirmWebLogin(String token, boolean isLogin);


}
