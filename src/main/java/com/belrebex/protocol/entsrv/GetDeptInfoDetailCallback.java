/*
 * Adapts a raw department-detail response node for callers: subclasses implement process and
 * receive the unpack status code along with the result and info objects that were passed to the
 * unpack call.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDeptInfoDetailCallback implements ResponseProcessor {

    @Override
    public void __process(final ResponseNode node) {
        EntAdminResult result = new EntAdminResult();
        ClientDeptInfo info = new ClientDeptInfo();
        // Both objects are created anew for each response, so nothing carries over between calls.
        int ret = EntSrvClient.__unpackGetDeptInfoDetail(node, result, info);
        process(ret, result, info);
    }

    protected abstract void process(final int ret, EntAdminResult result, ClientDeptInfo info);
}
