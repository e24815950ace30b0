/*
 * Adapts an asynchronous serverList reply to a typed callback. The reply is decoded with
 * EnterpriseServeClient.__unpackServerList into a fresh EntServerInfo, which process receives
 * along with the return code.
 */
package com.belrebex.protocol.enterpriseserve;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.protocol.homepage.EntServerInfo;

public abstract class ServerListCallback implements ResponseProcessor {
    
    protected abstract void process(int retcode, com.belrebex.protocol.homepage.EntServerInfo info);
    
    @Override
    public void __process(com.belrebex.component.aace.model.ResponseNode returns) {
        EntServerInfo info = new EntServerInfo();
        process(EnterpriseServeClient.__unpackServerList(returns, info), info);
    }

}
