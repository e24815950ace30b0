/*
 * Decodes whether make-up sign-in is switched off. The unpack return is the code, and the holder's
 * flag, read after unpacking, becomes isClose.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 补签功能开关
 */
public abstract class IsSignCoverClosedCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        BooleanHolder isClose = new BooleanHolder();
        
        this.process(SignInSrvClient.__unpackIsSignCoverClosed(__resp, isClose), 
                isClose.getFlag());
    }

    protected abstract void process(int code, boolean isClose);
}
