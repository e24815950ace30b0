/*
 * Adapts an encrypt-contact response: it unpacks the node into a fresh EntAdminResult via
 * EntSrvClient.__unpackEncryptContact, then hands the error code and result to the subclass's
 * process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * encryptContact回调定义
 * */
public abstract class EncryptContactCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        EntAdminResult __response__ = new EntAdminResult();
        int __err_code__ = EntSrvClient.__unpackEncryptContact(node, __response__);
        process(__err_code__, __response__);

    }

    protected abstract void process(int errorCode, EntAdminResult response);

}
