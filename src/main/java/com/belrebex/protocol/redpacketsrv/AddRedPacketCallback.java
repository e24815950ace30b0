/*
 * Turns an add-red-packet response into a typed call by letting RedPacketSrvClient fill id, token
 * and ResultMsg, then passing its return code and those values to process().
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.redpacketstruct.ResultMsg;

public abstract class AddRedPacketCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        LongHolder _id = new LongHolder();
        StringHolder _token = new StringHolder();
        ResultMsg _result = new ResultMsg();
        // Java evaluates arguments left to right, so the holders are read only after the unpack
        // call has filled them.
        process(RedPacketSrvClient.__unpackAddRedPacket(__resp, _id, _token, _result), _id.getValue(), _token.getValue(), _result);
    }

    protected abstract void process(int _returnValue, long _id, String _token, ResultMsg _result);
}
