/*
 * Decodes a queryAccount reply into a new OpenAccount, then passes the status code and that
 * account to the subclass's process.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Hands the queryAccount reply to process: the result code, then account.
 */
public abstract class QueryAccountCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        OpenAccount account = new OpenAccount();
        int __ret = IcOpenAccountClient.__unpackQueryAccount(node, account);
        // process is called even when the code reports a failure, so it should check the code
        // before it uses the account.
        process(__ret, account);
    }

    protected abstract void process(int code, OpenAccount account);
}
