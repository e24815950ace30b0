/*
 * Decodes the sign-in preparation response into a new PrePareSignInStruct, which the unpack call
 * receives and process then gets with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.PrePareSignInStruct;

/**
 * 签到准备工作
 */
public abstract class PrepareSignInCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        // There is one struct for each response, so none is shared.
        PrePareSignInStruct signPerpare = new PrePareSignInStruct();
        
        this.process(SignInSrvClient.__unpackPrepareSignIn(__resp, signPerpare), 
                signPerpare);
    }

    protected abstract void process(int code, PrePareSignInStruct signPerpare);
}
