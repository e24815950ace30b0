/*
 * Adapts an asynchronous chinaMobile reply to a typed callback. The reply is decoded with
 * EnterpriseServeClient.__unpackChinaMobile into a fresh ChinaMobileInfo, which process then
 * receives along with the return code.
 */
package com.belrebex.protocol.enterpriseserve;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.protocol.homepage.ChinaMobileInfo;

public abstract class ChinaMobileCallback implements ResponseProcessor {
    
    protected abstract void process(int retcode, com.belrebex.protocol.homepage.ChinaMobileInfo info);
    
    @Override
    public void __process(com.belrebex.component.aace.model.ResponseNode returns) {
        ChinaMobileInfo info = new ChinaMobileInfo();
        process(EnterpriseServeClient.__unpackChinaMobile(returns, info), info);
    }

}
