/*
 * Decodes the list of users notified of outside sign-ins. An empty list is passed into
 * SignInSrvClient's unpack call, and the same list object goes to process with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.SignUserIdName;

import java.util.ArrayList;

/**
 * 获取外出签到通知人
 */
public abstract class GetOutSideSignInInformedListCallback implements
        ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        ArrayList<SignUserIdName> userList = new ArrayList<SignUserIdName>();
        
        this.process(SignInSrvClient.__unpackGetOutSideSignInInformedList(__resp, 
                userList), userList);
    }

    protected abstract void process(int retCode, ArrayList<SignUserIdName> userList);
}
