/*
 * Passes the int code that RedPacketSrvClient.__unpackBandPayType returns for each response to the
 * subclass's process(); no other values are decoded here.
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class BandPayTypeCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        process(RedPacketSrvClient.__unpackBandPayType(__resp));
    }

    protected abstract void process(int _returnValue);
}
