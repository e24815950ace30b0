/*
 * Decodes a phone sign-in response into a new SignInResult, which the unpack call receives and
 * process then gets with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.SignInResult;

/**
 * 添加用户签到信息
 */
public abstract class SignInWithPhoneCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        SignInResult signRes = new SignInResult();
        
        this.process(SignInSrvClient.__unpackSignInWithPhone(__resp, signRes), 
                signRes);
    }

    protected abstract void process(int code, SignInResult signRes);
}
