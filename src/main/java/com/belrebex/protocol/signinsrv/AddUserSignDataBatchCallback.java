/*
 * Unpacks a batch user-add response with SignInSrvClient and passes only the returned result code
 * on to the subclass's process.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 批量添加用戶
 */
public abstract class AddUserSignDataBatchCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        this.process(SignInSrvClient.__unpackAddUserSignDataBatch(__resp));
    }

    protected abstract void process(int code);
}
