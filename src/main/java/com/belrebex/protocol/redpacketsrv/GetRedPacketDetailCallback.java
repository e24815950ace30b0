/*
 * Decodes a red-packet detail response by letting RedPacketSrvClient fill a new RedPacketDetail
 * and ResultMsg, then passing the returned code and both objects to process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.RedPacketDetail;
import com.belrebex.protocol.redpacketstruct.ResultMsg;

public abstract class GetRedPacketDetailCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        RedPacketDetail _detail = new RedPacketDetail();
        ResultMsg _result = new ResultMsg();
        process(RedPacketSrvClient.__unpackGetRedPacketDetail(__resp, _detail, _result), _detail, _result);
    }

    protected abstract void process(int _returnValue, RedPacketDetail _detail, ResultMsg _result);
}
