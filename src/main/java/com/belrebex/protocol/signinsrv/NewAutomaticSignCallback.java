/*
 * Decodes the newer automatic sign-in response. The unpack call fills two holders and an
 * AutoSignRes, and process gets the code, isSucess, gainSum and that same AutoSignRes object.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.AutoSignRes;

/**
 * 新的自动签到接口
 */
public abstract class NewAutomaticSignCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder isSucess = new IntHolder();
        LongHolder gainSum = new LongHolder();
        AutoSignRes autoRes = new AutoSignRes();
        
        // Java evaluates these arguments left to right, so both holders are read only after
        // unpacking has run.
        this.process(SignInSrvClient.__unpackNewAutomaticSign(__resp, isSucess, 
                gainSum, autoRes), isSucess.getValue(), gainSum.getValue(), 
                autoRes);
    }

    protected abstract void process(int code, int isSucess, long gainSum, AutoSignRes autoRes);
}
