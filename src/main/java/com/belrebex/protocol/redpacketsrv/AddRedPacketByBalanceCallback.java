/*
 * Turns an add-red-packet-by-balance response into a typed call: RedPacketSrvClient decodes it
 * into an id holder and a ResultMsg, and the returned code and both values go to the subclass's
 * process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.ResultMsg;

public abstract class AddRedPacketByBalanceCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        LongHolder _id = new LongHolder();
        ResultMsg _result = new ResultMsg();
        process(RedPacketSrvClient.__unpackAddRedPacketByBalance(__resp, _id, _result), _id.getValue(), _result);
    }

    protected abstract void process(int _returnValue, long _id, ResultMsg _result);
}
