/*
 * Decodes a call-back-red-packet response through RedPacketSrvClient into a new ResultMsg and
 * passes the returned code and that ResultMsg to the subclass's process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.ResultMsg;

public abstract class CallBackRedPacketCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        ResultMsg _result = new ResultMsg();
        process(RedPacketSrvClient.__unpackCallBackRedPacket(__resp, _result), _result);
    }

    protected abstract void process(int _returnValue, ResultMsg _result);
}
