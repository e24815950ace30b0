/*
 * Handles an organisation resource-status response: a BooleanHolder goes with the node to
 * PhoneMeetingClient.__unpackGetOrgResourceStatus. process receives the returned code and the
 * holder's flag as the status.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgResourceStatusCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        BooleanHolder status = new BooleanHolder();
        int result = PhoneMeetingClient.__unpackGetOrgResourceStatus(node, status);
        process(result, status.getFlag());
    }

    /**
     * 查询企业会议资源状态接口
     */
    protected abstract void process(int result, boolean status);
}
