/*
 * Decodes the received-notification list. A new empty list is handed to the unpack call and then
 * passed unchanged to process with the returned code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.RcvOutSignIn;

import java.util.ArrayList;

/**
 * 获取接收通知列表
 */
public abstract class GetRcvOutSignInListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        // A fresh list for each response keeps entries from different responses apart.
        ArrayList<RcvOutSignIn> list = new ArrayList<RcvOutSignIn>();
        
        this.process(SignInSrvClient.__unpackGetRcvOutSignInList(__resp, list), 
                list);
    }

    protected abstract void process(int code, ArrayList<RcvOutSignIn> list);
}
