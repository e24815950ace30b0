/*
 * Decodes an iBeacon sign-in response into a return code and checkRes. checkRes is read from an
 * IntHolder only after the unpack call has run, because Java evaluates arguments left to right.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

/** 
 * 添加用户Ibeacon签到信息 
 */
public abstract class SignInWithIbeaconCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        IntHolder checkRes = new IntHolder();
        
        this.process(SignInSrvClient.__unpackSignInWithIbeacon(__resp, checkRes), 
                checkRes.getValue());
    }

    protected abstract void process(int code, int checkRes);
}
