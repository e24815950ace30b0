/*
 * Turns the response handed to __process into the status from OrgJoinApplyClient.__unpackRecommend
 * and passes it to the subclass's process.
 */
package com.belrebex.protocol.orgjoinapply;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * RecommendCallback回调类
 */
public abstract class RecommendCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode n) {
        process(OrgJoinApplyClient.__unpackRecommend(n));
    }

    protected abstract void process(int __result);
}
