/*
 * Decodes whether a user receives outside sign-in notices. The unpack return is the code, and the
 * BooleanHolder's flag, read after unpacking, becomes isRcv.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 获取用户是否外出签到通知
 */
public abstract class GetOutSignRcvStatusCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        BooleanHolder isRcv = new BooleanHolder();
        
        this.process(SignInSrvClient.__unpackGetOutSignRcvStatus(__resp, isRcv), 
                isRcv.getFlag());
    }

    protected abstract void process(int code, boolean isRcv);
}
