/*
 * Decodes a pullAccountIdList reply into a new OpenAccountsQueryResult, then passes the status
 * code and that result to the subclass's process.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Hands the pullAccountIdList reply to process: the result code, then accounts.
 */
public abstract class PullAccountIdListCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        OpenAccountsQueryResult accounts = new OpenAccountsQueryResult();
        int __ret = IcOpenAccountClient.__unpackPullAccountIdList(node, accounts);
        // process is called whatever the code is, so it should check the code before it trusts the
        // accounts object.
        process(__ret, accounts);
    }

    protected abstract void process(int code, OpenAccountsQueryResult accounts);
}
