/*
 * Decodes a user's day attendance into a new DaySignIn object, which the unpack call receives and
 * process then gets with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.DaySignIn;

/**
 * 获取用户当日考勤
 */
public abstract class GetUserDaySignInCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        DaySignIn daySign = new DaySignIn();
        
        this.process(SignInSrvClient.__unpackGetUserDaySignIn(__resp, daySign), 
                daySign);
    }

    protected abstract void process(int code, DaySignIn daySign);
}
