/*
 * Unpacks a machine sign-in response with SignInSrvClient and passes only the returned code to
 * process.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/** 
 * 添加用户机器签到信息 
 */
public abstract class SignInWithMachineCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        this.process(SignInSrvClient.__unpackSignInWithMachine(__resp));
    }

    protected abstract void process(int code);
}
