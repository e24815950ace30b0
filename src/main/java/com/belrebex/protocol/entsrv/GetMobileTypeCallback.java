/*
 * Adapts a raw mobile-type response node for callers: each response gets a new MobileType and
 * result, which go first to the unpack call and then, with its status code, to the subclass's
 * process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetMobileTypeCallback implements ResponseProcessor {

    @Override
    public void __process(final ResponseNode node) {
        MobileType mobileType = new MobileType();
        EntAdminResult result = new EntAdminResult();
        int ret = EntSrvClient.__unpackGetMobileType(node, mobileType, result);
        process(ret, mobileType, result);
    }

    protected abstract void process(final int ret, MobileType mobileType, EntAdminResult result);
}
