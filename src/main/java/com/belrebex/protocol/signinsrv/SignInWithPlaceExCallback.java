/*
 * Decodes a place sign-in response. The unpack call fills a StringHolder and a new SignInResult,
 * and process gets the code, the place string and that result.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.SignInResult;

/**
 * 添加用户地点签到信息
 */
public abstract class SignInWithPlaceExCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        StringHolder place = new StringHolder();
        SignInResult signRes = new SignInResult();
        
        // The place holder is read only after unpacking, because Java evaluates arguments left to
        // right.
        this.process(SignInSrvClient.__unpackSignInWithPlaceEx(__resp, place, 
                signRes), place.getValue(), signRes);
    }

    protected abstract void process(int code, String place, SignInResult signRes);
}
