/*
 * Decodes an automatic sign-in response into a return code plus isSucess and gainSum, which are
 * read from holders that the unpack call fills.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 自动签到
 */
public abstract class AutomaticSignCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder isSucess = new IntHolder();
        LongHolder gainSum = new LongHolder();
        
        // The unpack call runs before either getValue, because Java evaluates arguments left to
        // right.
        this.process(SignInSrvClient.__unpackAutomaticSign(__resp, isSucess, 
                gainSum), isSucess.getValue(), gainSum.getValue());
    }

    protected abstract void process(int code, int isSucess, long gainSum);
}
