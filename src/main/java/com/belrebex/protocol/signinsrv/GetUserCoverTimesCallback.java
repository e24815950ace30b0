/*
 * Decodes a user's make-up sign-in count. The unpack return goes to process as code, and the
 * IntHolder's value, read afterward, goes as times.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 获取用户补签次数
 */
public abstract class GetUserCoverTimesCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder times = new IntHolder();
        
        this.process(SignInSrvClient.__unpackGetUserCoverTimes(__resp, times), 
                times.getValue());
    }

    protected abstract void process(int code, int times);
}
