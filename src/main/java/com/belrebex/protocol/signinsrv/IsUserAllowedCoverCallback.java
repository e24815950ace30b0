/*
 * Decodes whether a user may do make-up sign-ins. The unpack call fills a boolean holder and an
 * int holder, and process gets the code, isAllowd and times.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 判断用户是否有补签权限
 */
public abstract class IsUserAllowedCoverCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        BooleanHolder isAllowd = new BooleanHolder();
        IntHolder times = new IntHolder();
        
        // The holders are read only after the unpack call, which Java evaluates first.
        this.process(SignInSrvClient.__unpackIsUserAllowedCover(__resp, isAllowd, 
                times), isAllowd.getFlag(), times.getValue());
    }

    protected abstract void process(int code, boolean isAllowd, int times);
}
