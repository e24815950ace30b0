/*
 * Turns the response handed to __process into the status from OrgJoinApplyClient.__unpackDelData
 * and passes it to the subclass's process.
 */
package com.belrebex.protocol.orgjoinapply;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * DelDataCallback回调类
 */
public abstract class DelDataCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode n) {
        process(OrgJoinApplyClient.__unpackDelData(n));
    }

    protected abstract void process(int __result);
}
