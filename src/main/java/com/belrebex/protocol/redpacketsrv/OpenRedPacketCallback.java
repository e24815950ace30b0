/*
 * Decodes an open-red-packet response by letting RedPacketSrvClient fill a new SubRedPacketDetail
 * and ResultMsg, then passing the returned code and both objects to process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.ResultMsg;
import com.belrebex.protocol.redpacketstruct.SubRedPacketDetail;

public abstract class OpenRedPacketCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        SubRedPacketDetail _detail = new SubRedPacketDetail();
        ResultMsg _result = new ResultMsg();
        process(RedPacketSrvClient.__unpackOpenRedPacket(__resp, _detail, _result), _detail, _result);
    }

    protected abstract void process(int _returnValue, SubRedPacketDetail _detail, ResultMsg _result);
}
