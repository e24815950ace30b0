/*
 * Decodes a sent-red-packet list response: __process() creates holders for the totals and page, an
 * empty list and a ResultMsg, lets RedPacketSrvClient.__unpackGetSendRedPacketList fill them, then
 * calls process() with its code and the values.
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.ResultMsg;
import com.belrebex.protocol.redpacketstruct.SendRedPacketOutline;

import java.util.ArrayList;

public abstract class GetSendRedPacketListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        LongHolder _totalMoney = new LongHolder();
        LongHolder _totalRedPackage = new LongHolder();
        IntHolder _page = new IntHolder();
        // The list starts empty and is filled in place by the unpack call; the subclass receives
        // this same list.
        ArrayList<SendRedPacketOutline> _detailList = new ArrayList<SendRedPacketOutline>();
        ResultMsg _result = new ResultMsg();
        process(RedPacketSrvClient.__unpackGetSendRedPacketList(__resp, _totalMoney, _totalRedPackage, _page, _detailList, _result), _totalMoney.getValue(), _totalRedPackage.getValue(), _page.getValue(), _detailList, _result);
    }

    protected abstract void process(int _returnValue, long _totalMoney, long _totalRedPackage, int _page, ArrayList<SendRedPacketOutline> _detailList, ResultMsg _result);
}
