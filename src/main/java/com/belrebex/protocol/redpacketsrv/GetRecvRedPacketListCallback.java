/*
 * Decodes a received-red-packet list response: __process() makes empty holders, a list and a
 * ResultMsg, lets RedPacketSrvClient.__unpackGetRecvRedPacketList fill them, and passes its return
 * code with the unwrapped values to process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.RecvRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.ResultMsg;

import java.util.ArrayList;

public abstract class GetRecvRedPacketListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        LongHolder _totalMoney = new LongHolder();
        LongHolder _totalRedPackage = new LongHolder();
        IntHolder _totalPage = new IntHolder();
        IntHolder _totalMostLuck = new IntHolder();
        ArrayList<RecvRedPacketOutline> _detailList = new ArrayList<RecvRedPacketOutline>();
        ResultMsg _result = new ResultMsg();
        // The four holders are unwrapped only after the unpack call returns, since arguments are
        // evaluated left to right; the list and ResultMsg are the same objects it filled.
        process(RedPacketSrvClient.__unpackGetRecvRedPacketList(__resp, _totalMoney, _totalRedPackage, _totalPage, _totalMostLuck, _detailList, _result), _totalMoney.getValue(), _totalRedPackage.getValue(), _totalPage.getValue(), _totalMostLuck.getValue(), _detailList, _result);
    }

    protected abstract void process(int _returnValue, long _totalMoney, long _totalRedPackage, int _totalPage, int _totalMostLuck, ArrayList<RecvRedPacketOutline> _detailList, ResultMsg _result);
}
