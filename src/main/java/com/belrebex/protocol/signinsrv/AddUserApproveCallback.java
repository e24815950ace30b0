/*
 * Unpacks a user-approval response with SignInSrvClient and passes only the returned result code
 * to the subclass's process.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 用户信息审核
 */
public abstract class AddUserApproveCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        this.process(SignInSrvClient.__unpackAddUserApprove(__resp));
    }

    protected abstract void process(int code);
}
