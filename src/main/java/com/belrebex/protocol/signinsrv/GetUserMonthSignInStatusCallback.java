/*
 * Decodes a user's month of sign-in statuses into a new Integer list, which is handed to the
 * unpack call and then to process with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * 获取用户某月签到状态
 */
public abstract class GetUserMonthSignInStatusCallback implements
        ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        ArrayList<Integer> statusList = new ArrayList<Integer>();
        
        this.process(SignInSrvClient.__unpackGetUserMonthSignInStatus(__resp, 
                statusList), statusList);
    }

    protected abstract void process(int code, ArrayList<Integer> statusList);
}
