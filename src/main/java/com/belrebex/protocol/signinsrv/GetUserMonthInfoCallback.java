/*
 * Decodes a user's monthly sign-in info into a new SignMonthInfo, which the unpack call receives
 * and process then gets with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.SignMonthInfo;

/**
 * 获取用户月签到信息
 */
public abstract class GetUserMonthInfoCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        SignMonthInfo info = new SignMonthInfo();
        
        this.process(SignInSrvClient.__unpackGetUserMonthInfo(__resp, info), 
                info);
    }

    protected abstract void process(int code, SignMonthInfo info);
}
