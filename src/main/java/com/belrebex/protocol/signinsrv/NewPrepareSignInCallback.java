/*
 * Decodes the newer sign-in preparation response into a new NewPrepareSignStruct, which is given
 * to the unpack call and then to process with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.NewPrepareSignStruct;

/**
 * 新的签到准备接口
 */
public abstract class NewPrepareSignInCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        NewPrepareSignStruct struct = new NewPrepareSignStruct();
        
        this.process(SignInSrvClient.__unpackNewPrepareSignIn(__resp, struct), 
                struct);
    }

    protected abstract void process(int code, NewPrepareSignStruct struct);
}
