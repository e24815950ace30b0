/*
 * Turns an asynchronous newServerList reply into a result code plus an EntServerInfo by reusing
 * the client's static decoder.
 */
package com.belrebex.protocol.newenterpriseserve;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.EntServerInfo;

public abstract class NewServerListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
        // A new EntServerInfo is made for each reply, and the decoder fills it only when the
        // retcode is zero and the payload decodes.
        EntServerInfo info = new EntServerInfo();
        int _return_value = NewEnterpriseServeClient.__unpackNewServerList(rsp, info);
        process(_return_value, info);
    }

    protected abstract void process(int _return_value, EntServerInfo info);

}
