/*
 * Decodes an organization auto sign-in status response. The unpack return goes to process as
 * retCode and the holder's value goes as code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 获取企业自动签到状态
 */
public abstract class GetOrgAutoSignStatusCallback implements
        ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder code = new IntHolder();
        
        // The holder is read after unpacking, because Java evaluates arguments left to right.
        this.process(SignInSrvClient.__unpackGetOrgAutoSignStatus(__resp, code), 
                code.getValue());
    }

    protected abstract void process(int retCode, int code);
}
