/*
 * Unpacks a check-code login response into a fresh LoginStruct and hands the code and that struct
 * to the subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckcodeLoginCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        LoginStruct struc = new LoginStruct();
        process(IMLoginClient.__unpackCheckcodeLogin(node,struc),struc);
    }
    protected abstract void process(int code, LoginStruct struc);
}
