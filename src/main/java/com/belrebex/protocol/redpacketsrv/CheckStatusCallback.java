/*
 * Decodes a check-status response: __process() supplies new RedPacketCheckInfo and ResultMsg
 * objects for RedPacketSrvClient.__unpackCheckStatus to fill, then gives the return code and both
 * objects to process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.redpacketstruct.ResultMsg;

public abstract class CheckStatusCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        RedPacketCheckInfo _checkInfo = new RedPacketCheckInfo();
        ResultMsg _result = new ResultMsg();
        process(RedPacketSrvClient.__unpackCheckStatus(__resp, _checkInfo, _result), _checkInfo, _result);
    }

    protected abstract void process(int _returnValue, RedPacketCheckInfo _checkInfo, ResultMsg _result);
}
