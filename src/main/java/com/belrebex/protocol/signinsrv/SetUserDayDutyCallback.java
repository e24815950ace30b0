/*
 * Decodes the reply to setting a user's day duty. The unpack return becomes retCode, and the
 * IntHolder's value, read afterward, becomes code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 设置用户某天的考勤信息
 */
public abstract class SetUserDayDutyCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder code = new IntHolder();
        
        this.process(SignInSrvClient.__unpackSetUserDayDuty(__resp, code), 
                code.getValue());
    }

    protected abstract void process(int retCode, int code);
}
