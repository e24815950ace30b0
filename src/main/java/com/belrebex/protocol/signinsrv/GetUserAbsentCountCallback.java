/*
 * Decodes a user's absence count response. The unpack call fills an int holder and a string
 * holder, and process receives the return code, absentWeek and absentDetail.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 获取用户缺勤次数
 */
public abstract class GetUserAbsentCountCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder absentWeek = new IntHolder();
        StringHolder absentDetail = new StringHolder();
        
        // Both holders are read only after unpacking, because Java evaluates the arguments in
        // order.
        this.process(SignInSrvClient.__unpackGetUserAbsentCount(__resp, 
                absentWeek, absentDetail), absentWeek.getValue(), 
                absentDetail.getValue());
    }

    protected abstract void process(int code, int absentWeek, String absentDetail);
}
