/*
 * Decodes an auto sign-in check response into a return code plus checkRes and gainSum, which are
 * read from holders that the unpack call fills.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 自动签到检查
 */
public abstract class AutoSignCheckCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder checkRes = new IntHolder();
        LongHolder gainSum = new LongHolder();
        
        // Java evaluates arguments left to right, so the holders are read only after unpacking.
        this.process(SignInSrvClient.__unpackAutoSignCheck(__resp, checkRes, 
                gainSum), checkRes.getValue(), gainSum.getValue());
    }

    protected abstract void process(int code, int checkRes, long gainSum);
}
