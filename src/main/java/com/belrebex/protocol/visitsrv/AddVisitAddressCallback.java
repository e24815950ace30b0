/*
 * Decodes an add-address response node into a return code and an address id, and passes both to
 * the subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddVisitAddressCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        LongHolder _h_addressId = new LongHolder();
        int _ret = VisitSrvClient.__unpackAddVisitAddress(node, _h_addressId);
        // The id read from the holder is passed on without any check of _ret, so process gets it
        // whatever code came back.
        process(_ret, _h_addressId.getValue());
    }

    protected abstract void process(int _ret, long addressId);
}
