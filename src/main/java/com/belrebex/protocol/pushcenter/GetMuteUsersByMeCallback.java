/*
 * Abstract handler for the GetMuteUsersByMe response: it creates two empty lists for each
 * response, and IosTokenClient fills them with device ids and cids while decoding the return code.
 * Because the lists are created here for each response, the subclass's process receives lists that
 * no other handler call shares.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetMuteUsersByMeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        ArrayList<String> deviceIds = new ArrayList<String>();
        ArrayList<String> cids = new ArrayList<String>();
        int rc = IosTokenClient.__unpackGetMuteUsersByMe(response, deviceIds, cids);
        process(rc, deviceIds, cids);
    }
    protected abstract void process(int rc, ArrayList<String> deviceIds, ArrayList<String> cids);

}
