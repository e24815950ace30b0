/*
 * Unpacks an outside sign-in response with SignInSrvClient and passes only the returned code to
 * process.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 外出签到
 */
public abstract class OutSideSignInCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        this.process(SignInSrvClient.__unpackOutSideSignIn(__resp));
    }

    protected abstract void process(int code);
}
